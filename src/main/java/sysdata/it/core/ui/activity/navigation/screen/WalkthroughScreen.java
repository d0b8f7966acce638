package sysdata.it.core.ui.activity.navigation.screen;

import sysdata.it.core.ui.activity.navigation.OnBoardingScreenTemplate;
import sysdata.it.core.ui.fragment.WalkthroughFragment;

public class WalkthroughScreen extends OnBoardingScreenTemplate {

    /**
     * Shows WalkthroughFragment in the onboarding content slot by default.
     */
    public WalkthroughScreen() {
        addDefaultComponent(contentContainer, WalkthroughFragment.class);
    }
}
