package sysdata.it.core.ui.activity.navigation.screen;

import sysdata.it.core.ui.activity.navigation.OnBoardingScreenTemplate;
import sysdata.it.core.ui.fragment.ForgotPasswordFragment;

public class ForgotPasswordScreen extends OnBoardingScreenTemplate {

    /**
     * Shows ForgotPasswordFragment in the onboarding content slot by default.
     */
    public ForgotPasswordScreen() {
        addDefaultComponent(contentContainer, ForgotPasswordFragment.class);
    }
}
