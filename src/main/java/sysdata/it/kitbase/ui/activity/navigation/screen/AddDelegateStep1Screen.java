/*
 * Fills the content slot with AddDelegateStep1Fragment; addDelegateStep1 and addDelegateStep1Alt
 * each build their own instance.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.AddDelegateStep1Fragment;

public class AddDelegateStep1Screen extends KitScreenTemplate {

	public AddDelegateStep1Screen() {
		addDefaultComponent(contentSlot, AddDelegateStep1Fragment.class);
	}
}
