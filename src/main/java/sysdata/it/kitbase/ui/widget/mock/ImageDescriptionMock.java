/*
 * Builds a sample ImageDescriptionUiModel whose only set field is a placeholder address title.
 */
package sysdata.it.kitbase.ui.widget.mock;

import sysdata.it.kitbase.ui.widget.model.ImageDescriptionUiModel;

public class ImageDescriptionMock {

    public static ImageDescriptionUiModel createSample() {
        return new ImageDescriptionUiModel.Builder().setTitle("Via Esempio 12, Città Esempio").build();
    }
}
