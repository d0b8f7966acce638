package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationBatterySettingFragment;

/**
 * Screen for configurate the battery permission settings of the app
 */
public class OnBoardingBatterySettingScreen extends KitScreenTemplate {

    /**
     * After super(), the content slot receives OnBoardingAssociationBatterySettingFragment. Its
     * link leads back to the overlay setting screen.
     */
    public OnBoardingBatterySettingScreen(){
        super();
        addDefaultComponent(contentSlot, OnBoardingAssociationBatterySettingFragment.class);
    }
}
