package sysdata.it.core.ui.activity.navigation.screen;

import sysdata.it.core.ui.activity.navigation.OnBoardingScreenTemplate;
import sysdata.it.core.ui.fragment.RegistrationStep1Fragment;

public class RegistrationStep1Screen extends OnBoardingScreenTemplate {

    /**
     * Shows RegistrationStep1Fragment in the onboarding content slot by default.
     */
    public RegistrationStep1Screen() {
        addDefaultComponent(contentContainer, RegistrationStep1Fragment.class);
    }
}
