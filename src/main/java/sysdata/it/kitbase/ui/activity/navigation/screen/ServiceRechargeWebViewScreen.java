/*
 * Registers ServiceRechargeWebViewFragment as default content; the carServiceRechargeWebView link
 * builds it and has null as its last argument.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.ServiceRechargeWebViewFragment;

public class ServiceRechargeWebViewScreen extends KitScreenTemplate {

	public ServiceRechargeWebViewScreen() {
		addDefaultComponent(contentSlot, ServiceRechargeWebViewFragment.class);
	}
}
