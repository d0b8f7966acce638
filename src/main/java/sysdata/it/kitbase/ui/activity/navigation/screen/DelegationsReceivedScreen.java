/*
 * Registers DelegationsReceivedFragment as default content of the inherited slot; the
 * delegationsReceived link builds it once.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.DelegationsReceivedFragment;

public class DelegationsReceivedScreen extends KitScreenTemplate {

	public DelegationsReceivedScreen() {
		addDefaultComponent(contentSlot, DelegationsReceivedFragment.class);
	}
}
