/*
 * Screen template whose content slot defaults to OnBoardingAssociationConnectFragment; in
 * KitSeatConfiguration, the onBoardingConnect link refers onward to the overlay-setting link.
 */
package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationConnectFragment;

/**
 * Screen for connect the kit to the app
 */
public class OnBoardingConnectScreen extends KitScreenTemplate {

    public OnBoardingConnectScreen() {
        super();
        addDefaultComponent(contentSlot, OnBoardingAssociationConnectFragment.class);
    }
}
