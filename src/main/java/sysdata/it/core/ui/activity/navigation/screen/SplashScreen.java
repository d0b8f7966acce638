package sysdata.it.core.ui.activity.navigation.screen;

import sysdata.it.core.ui.activity.navigation.OnBoardingScreenTemplate;
import sysdata.it.core.ui.fragment.SplashFragment;

public class SplashScreen extends OnBoardingScreenTemplate {

    /**
     * Shows SplashFragment in the onboarding content slot by default.
     */
    public SplashScreen() {
        addDefaultComponent(contentContainer, SplashFragment.class);
    }
}
