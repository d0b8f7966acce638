/*
 * Registers FaqQuestionFragment as default content; the faqQuestion link builds it and takes faq
 * as its last argument.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.FaqQuestionFragment;

public class FaqQuestionScreen extends KitScreenTemplate {

    public FaqQuestionScreen() {
        addDefaultComponent(contentSlot, FaqQuestionFragment.class);
    }
}
