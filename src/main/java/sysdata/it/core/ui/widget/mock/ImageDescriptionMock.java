/*
 * Builds an ImageDescriptionUiModel whose only set field is a fixed description string.
 */
package sysdata.it.core.ui.widget.mock;

import sysdata.it.core.ui.widget.model.ImageDescriptionUiModel;

public class ImageDescriptionMock {

    public static ImageDescriptionUiModel createImageDescription(){
        return new ImageDescriptionUiModel.Builder()
                .setDescription("ImageDescriptionWidget").build();
    }
}
