/*
 * Registers ReportAProblemFragment as default content of the inherited slot; the reportAProblem
 * link builds it.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.ReportAProblemFragment;

public class ReportAProblemScreen extends KitScreenTemplate {

	public ReportAProblemScreen() {
		addDefaultComponent(contentSlot, ReportAProblemFragment.class);
	}
}
