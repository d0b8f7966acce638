/*
 * Fills the content slot with AddDelegateStep2Fragment; the addDelegateStep2 link creates the
 * single instance.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.AddDelegateStep2Fragment;

public class AddDelegateStep2Screen extends KitScreenTemplate {

	public AddDelegateStep2Screen() {
		addDefaultComponent(contentSlot, AddDelegateStep2Fragment.class);
	}
}
