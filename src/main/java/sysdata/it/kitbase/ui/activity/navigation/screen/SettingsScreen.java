/*
 * Registers SettingsFragment as default content of the inherited slot; the settings link builds it
 * under dashboard.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.SettingsFragment;

public class SettingsScreen extends KitScreenTemplate {

    public SettingsScreen() {
        addDefaultComponent(contentSlot, SettingsFragment.class);
    }
}
