/*
 * Registers AssociateChildSeatFragment as the default component of the single content slot
 * inherited from KitScreenTemplate.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.AssociateChildSeatFragment;

public class AssociateChildSeatScreen extends KitScreenTemplate {

    public AssociateChildSeatScreen() {
        addDefaultComponent(contentSlot, AssociateChildSeatFragment.class);
    }
}
