package sysdata.it.core.ui.activity.navigation.screen;

import sysdata.it.core.ui.activity.navigation.OnBoardingScreenTemplate;
import sysdata.it.core.ui.fragment.ResetPasswordFragment;

public class ResetPasswordScreen extends OnBoardingScreenTemplate {

    /**
     * Shows ResetPasswordFragment in the onboarding content slot by default.
     */
    public ResetPasswordScreen() {
        addDefaultComponent(contentContainer, ResetPasswordFragment.class);
    }
}
