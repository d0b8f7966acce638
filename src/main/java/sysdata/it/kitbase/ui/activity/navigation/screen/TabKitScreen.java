/*
 * Registers TabKitFragment as default content; the home link, which passes dashboard as its last
 * argument, builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.TabKitFragment;

public class TabKitScreen extends KitScreenTemplate {

	public TabKitScreen() {
		addDefaultComponent(contentSlot, TabKitFragment.class);
	}
}
