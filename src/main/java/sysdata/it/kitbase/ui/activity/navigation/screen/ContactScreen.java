/*
 * Registers ContactFragment as default content of the inherited slot; the contacts link builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.ContactFragment;

public class ContactScreen extends KitScreenTemplate {

	public ContactScreen() {
		addDefaultComponent(contentSlot, ContactFragment.class);
	}
}
