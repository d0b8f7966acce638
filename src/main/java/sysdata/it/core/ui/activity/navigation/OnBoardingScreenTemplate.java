/*
 * Screen coordinator for onboarding screens, exposing one anchor, the content container, and
 * choosing between two layout configurations by the device's smallest screen width.
 */
package sysdata.it.core.ui.activity.navigation;

import android.app.Activity;

import app.screen.ScreenComponentAnchor;
import app.screen.ScreenCoordinator;
import sysdata.it.core.R;

public class OnBoardingScreenTemplate extends ScreenCoordinator {
    protected static final ScreenComponentAnchor contentContainer = new ScreenComponentAnchor(R.id.container).setDescription("content");
    /**
     * getAllAnchors returns this shared array.
     */
    private static final ScreenComponentAnchor[] contentContainers = {contentContainer};

    @Override
    protected ScreenComponentAnchor[] getAllAnchors() {
        return contentContainers;
    }

    @Override
    protected int getConfigurationId(Activity activity) {
        // Two layout configurations: below and from 720dp smallest width
        if (activity.getResources().getConfiguration().smallestScreenWidthDp < 720)
            return 1;

        // Example: 600dp gives 1 and 720dp or more gives 2.
        return 2;
    }
}
