/*
 * Registers DashboardKitFragment as default content; the dashboard link, root of the chains,
 * builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.DashboardKitFragment;

public class DashboardKitScreen extends KitScreenTemplate {

	public DashboardKitScreen() {
		addDefaultComponent(contentSlot, DashboardKitFragment.class);
	}
}
