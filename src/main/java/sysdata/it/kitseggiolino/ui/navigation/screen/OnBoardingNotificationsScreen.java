/*
 * Screen template with OnBoardingAssociationNotificationsFragment as its default content; in
 * KitSeatConfiguration, its link refers onward to the localization link.
 */
package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNotificationsFragment;

/**
 * Screen to notify the user for notifications service
 */
public class OnBoardingNotificationsScreen extends KitScreenTemplate {

    public OnBoardingNotificationsScreen() {
        super();
        addDefaultComponent(contentSlot, OnBoardingAssociationNotificationsFragment.class);
    }
}
