/*
 * Screen template with OnBoardingAssociationLocalizationFragment as its default content; in
 * KitSeatConfiguration, its link is the only one whose last argument is null.
 */
package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationLocalizationFragment;

/**
 * Screen to notify the user for positioning service
 */
public class OnBoardingLocalizationScreen extends KitScreenTemplate {

    public OnBoardingLocalizationScreen(){
        super();
        addDefaultComponent(contentSlot, OnBoardingAssociationLocalizationFragment.class);
    }
}
