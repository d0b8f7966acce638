/*
 * Registers DelegatesManagementFragment as default content; tutorialDelegates and addDelegateStep1
 * pass its link as their last argument.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.DelegatesManagementFragment;

public class DelegatesManagementScreen extends KitScreenTemplate {

	public DelegatesManagementScreen() {
		addDefaultComponent(contentSlot, DelegatesManagementFragment.class);
	}
}
