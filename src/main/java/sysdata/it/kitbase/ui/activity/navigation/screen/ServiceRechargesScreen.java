/*
 * Registers ServiceRechargesFragment as default content of the inherited slot; the
 * serviceRecharges link builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.ServiceRechargesFragment;

public class ServiceRechargesScreen extends KitScreenTemplate {

	public ServiceRechargesScreen() {
		addDefaultComponent(contentSlot, ServiceRechargesFragment.class);
	}
}
