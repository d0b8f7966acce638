package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationOverlaySettingFragment;

/**
 * Screen for configurate the overlay permission settings of the app
 */
public class OnBoardingOverlaySettingScreen extends KitScreenTemplate {

    /**
     * After super(), the content slot receives OnBoardingAssociationOverlaySettingFragment. Both
     * connect and battery links point here.
     */
    public OnBoardingOverlaySettingScreen(){
        super();
        addDefaultComponent(contentSlot, OnBoardingAssociationOverlaySettingFragment.class);
    }
}
