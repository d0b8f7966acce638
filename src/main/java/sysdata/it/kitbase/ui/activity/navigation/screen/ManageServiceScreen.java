/*
 * Registers ManageServiceFragment as default content; the manageService link builds it and has
 * null as its last argument.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.ManageServiceFragment;

public class ManageServiceScreen extends KitScreenTemplate {

	public ManageServiceScreen() {
		addDefaultComponent(contentSlot, ManageServiceFragment.class);
	}
}
