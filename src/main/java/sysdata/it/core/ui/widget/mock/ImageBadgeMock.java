/*
 * Returns a visible, highlighted, inactive badge with no title and background color value 2, built
 * through ImageBadgeUiModel's builder.
 */
package sysdata.it.core.ui.widget.mock;

import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;

public class ImageBadgeMock {

    public static ImageBadgeUiModel createBadge(){
        return new ImageBadgeUiModel.Builder()
                .setActive(false)
                .setVisible(true)
                .setHighlighted(true)
                .setTitle(null)
                .setBackgroundColor(2)
                .build();
    }
}
