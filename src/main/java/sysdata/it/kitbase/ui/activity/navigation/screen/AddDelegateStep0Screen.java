/*
 * Screen that places AddDelegateStep0Fragment in the shared content slot by default; the
 * addDelegateStep0 link builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.AddDelegateStep0Fragment;

public class AddDelegateStep0Screen extends KitScreenTemplate {

    public AddDelegateStep0Screen() {
        addDefaultComponent(contentSlot, AddDelegateStep0Fragment.class);
    }
}
