/*
 * Registers EditKitFragment as default content; editFromHome and editFromDashboard each build a
 * separate instance.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.EditKitFragment;

public class EditKitScreen extends KitScreenTemplate {

	public EditKitScreen() {
		addDefaultComponent(contentSlot, EditKitFragment.class);
	}
}
