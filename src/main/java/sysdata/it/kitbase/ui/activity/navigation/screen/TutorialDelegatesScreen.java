/*
 * Registers WalkthroughDelegatesFragment as default content; tutorialDelegates and
 * tutorialDelegatesStandalone each build their own instance.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.WalkthroughDelegatesFragment;

public class TutorialDelegatesScreen extends KitScreenTemplate {

	public TutorialDelegatesScreen() {
		addDefaultComponent(contentSlot, WalkthroughDelegatesFragment.class);
	}
}
