/*
 * Registers CarServicePreviewFragment as default content; the carServicePreview link builds it and
 * passes dashboard as last argument.
 */
package sysdata.it.kitbase.ui.activity.navigation.screen;

import sysdata.it.kitbase.ui.activity.navigation.KitScreenTemplate;
import sysdata.it.kitbase.ui.fragment.CarServicePreviewFragment;

public class CarServicePreviewScreen extends KitScreenTemplate {

	public CarServicePreviewScreen() {
		addDefaultComponent(contentSlot, CarServicePreviewFragment.class);
	}
}
