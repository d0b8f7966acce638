/*
 * Registers NotificationsManagerFragment as default content of the inherited slot; the
 * notificationsManager link builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.NotificationsManagerFragment;

public class NotificationsManagerScreen extends KitScreenTemplate {

	public NotificationsManagerScreen() {
		addDefaultComponent(contentSlot, NotificationsManagerFragment.class);
	}
}
