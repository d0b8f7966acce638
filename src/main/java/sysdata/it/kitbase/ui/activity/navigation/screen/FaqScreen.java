/*
 * Registers FaqFragment as default content of the inherited slot; the faq link builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.FaqFragment;

public class FaqScreen extends KitScreenTemplate {

    public FaqScreen() {
        addDefaultComponent(contentSlot, FaqFragment.class);
    }
}
