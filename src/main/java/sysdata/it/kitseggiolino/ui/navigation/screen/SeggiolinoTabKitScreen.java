/*
 * Screen template that puts SeggiolinoTabKitFragment in its content slot by default; its link
 * refers to KitScreenConfiguration.dashboard.
 */
package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.SeggiolinoTabKitFragment;

public class SeggiolinoTabKitScreen extends KitScreenTemplate {

    public SeggiolinoTabKitScreen(){
        super();
        addDefaultComponent(contentSlot, SeggiolinoTabKitFragment.class);
    }
}
