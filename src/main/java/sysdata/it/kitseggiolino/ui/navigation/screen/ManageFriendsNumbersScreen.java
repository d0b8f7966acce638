/*
 * Screen template that puts ManageFriendsNumbersFragment in its content slot by default;
 * KitSeatConfiguration pairs its link with KitScreenConfiguration.settings.
 */
package sysdata.it.kitseggiolino.ui.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitseggiolino.ui.fragment.ManageFriendsNumbersFragment;

public class ManageFriendsNumbersScreen extends KitScreenTemplate {

    public ManageFriendsNumbersScreen(){
        super();
        addDefaultComponent(contentSlot, ManageFriendsNumbersFragment.class);
    }
}
