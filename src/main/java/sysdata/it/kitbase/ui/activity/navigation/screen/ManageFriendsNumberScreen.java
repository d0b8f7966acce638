/*
 * Registers ManageFriendsNumberFragment as default content of the single slot inherited from
 * KitScreenTemplate; the manageFriendsNumber link builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.ManageFriendsNumberFragment;

public class ManageFriendsNumberScreen extends KitScreenTemplate {

    public ManageFriendsNumberScreen() {
        addDefaultComponent(contentSlot, ManageFriendsNumberFragment.class);
    }
}
