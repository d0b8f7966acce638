/*
 * Registers OnBoardingAssociationSelectNumbersFragment as the default component of the single
 * content slot inherited from KitScreenTemplate.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.OnBoardingAssociationSelectNumbersFragment;

public class OnBoardingSelectNumbersScreen extends KitScreenTemplate {

    public OnBoardingSelectNumbersScreen() {
        addDefaultComponent(contentSlot, OnBoardingAssociationSelectNumbersFragment.class);
    }
}
