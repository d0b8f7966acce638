/*
 * Registers UserProfileFragment as default content of the inherited slot; the userProfile link
 * builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.UserProfileFragment;

public class UserProfileScreen extends KitScreenTemplate {

	public UserProfileScreen() {
		addDefaultComponent(contentSlot, UserProfileFragment.class);
	}
}
