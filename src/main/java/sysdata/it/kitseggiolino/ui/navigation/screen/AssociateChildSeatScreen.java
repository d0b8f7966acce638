/*
 * Screen template whose content slot holds AssociateChildSeatFragment by default;
 * KitSeatConfiguration uses it for both child-seat association links.
 */
package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.AssociateChildSeatFragment;

public class AssociateChildSeatScreen extends KitScreenTemplate {

    public AssociateChildSeatScreen(){
        super();
        addDefaultComponent(contentSlot, AssociateChildSeatFragment.class);
    }
}
