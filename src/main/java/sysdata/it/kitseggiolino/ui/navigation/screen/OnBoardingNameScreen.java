/*
 * Screen template whose content slot defaults to OnBoardingAssociationNameFragment; in
 * KitSeatConfiguration, its link refers onward to the connect link.
 */
package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNameFragment;

/**
 * Screen for entering quickly name by the user.
 */
public class OnBoardingNameScreen extends KitScreenTemplate {

    public OnBoardingNameScreen(){
        super();
        addDefaultComponent(contentSlot, OnBoardingAssociationNameFragment.class);
    }
}
