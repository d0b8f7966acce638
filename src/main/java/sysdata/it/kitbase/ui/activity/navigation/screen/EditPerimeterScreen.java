/*
 * Registers EditPerimeterFragment as default content; the editPerimeter link, which hangs off
 * perimetersManagement, builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.EditPerimeterFragment;

public class EditPerimeterScreen extends KitScreenTemplate {

	public EditPerimeterScreen() {
		addDefaultComponent(contentSlot, EditPerimeterFragment.class);
	}
}
