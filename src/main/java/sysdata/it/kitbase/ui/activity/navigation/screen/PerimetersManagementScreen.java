/*
 * Registers PerimetersManagementFragment as default content; its link sits between home and
 * editPerimeter in the chain.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.PerimetersManagementFragment;

public class PerimetersManagementScreen extends KitScreenTemplate {

	public PerimetersManagementScreen() {
		addDefaultComponent(contentSlot, PerimetersManagementFragment.class);
	}
}
