/*
 * Screen template whose content slot defaults to OnBoardingAssociationNumbersFragment; in
 * KitSeatConfiguration, its link refers onward to the name link.
 */
package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNumbersFragment;

public class OnBoardingNumbersScreen extends KitScreenTemplate {

    public OnBoardingNumbersScreen(){
        super();
        addDefaultComponent(contentSlot, OnBoardingAssociationNumbersFragment.class);
    }
}
