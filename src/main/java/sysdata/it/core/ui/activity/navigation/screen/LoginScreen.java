package sysdata.it.core.ui.activity.navigation.screen;

import sysdata.it.core.ui.activity.navigation.OnBoardingScreenTemplate;
import sysdata.it.core.ui.fragment.LoginFragment;

public class LoginScreen extends OnBoardingScreenTemplate {

    /**
     * Shows LoginFragment in the onboarding content slot by default.
     */
    public LoginScreen() {
        addDefaultComponent(contentContainer, LoginFragment.class);
    }
}
