/*
 * Registers UsageGuideFragment as default content of the inherited slot; the usageGuide link
 * builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.UsageGuideFragment;

public class UsageGuideScreen extends KitScreenTemplate {

    public UsageGuideScreen() {
        addDefaultComponent(contentSlot, UsageGuideFragment.class);
    }
}
