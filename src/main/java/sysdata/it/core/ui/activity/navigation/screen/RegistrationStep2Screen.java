package sysdata.it.core.ui.activity.navigation.screen;

import sysdata.it.core.ui.activity.navigation.OnBoardingScreenTemplate;
import sysdata.it.core.ui.fragment.RegistrationStep2Fragment;

public class RegistrationStep2Screen extends OnBoardingScreenTemplate {

    /**
     * Shows RegistrationStep2Fragment in the onboarding content slot by default.
     */
    public RegistrationStep2Screen() {
        addDefaultComponent(contentContainer, RegistrationStep2Fragment.class);
    }
}
