/*
 * Carries a title, an image reference and an overlay color. A Builder collects the values, and
 * build copies them into a new instance through the setters.
 */
package sysdata.it.kitbase.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;

public class ImageDescriptionUiModel {
    private String overlayColor;
    private String title;
    private String imageUrl;

    private ImageDescriptionUiModel(Builder builder) {
        setTitle(builder.title);
        setImageUrl(builder.imageUrl);
        setOverlayColor(builder.overlayColor);
    }

    public static final class Builder {
        /**
         * Defaults to a fixed color string. The builder has no setter for this field or for the
         * image reference, so after build only the model's setters change them.
         */
        private String overlayColor = "#80000000";
        private String title;
        /**
         * Evaluated each time a Builder is constructed, not at build, so it reflects Configuration
         * at that moment.
         */
        private String imageUrl = Configuration.getColor().getTextColor();

        public Builder() {
        }

        public Builder setTitle(String val) {
            this.title = val;
            return this;
        }

        public ImageDescriptionUiModel build() {
            return new ImageDescriptionUiModel(this);
        }
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setOverlayColor(String overlayColor) {
        this.overlayColor = overlayColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
