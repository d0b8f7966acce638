/*
 * Describes an image tile with a title, subtitle, footer, icon and two colors. A Builder supplies
 * defaults, and the private constructor copies its fields into the model. Getters exist for the
 * title, the icon and both colors, while subtitle and footer can only be set.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitseggiolino.R;

public class ImageDescriptionUiModel {

    private String footer;
    private String title;
    private String subtitle;
    private String backgroundColor;
    private String overlayColor;
    private int iconResId;

    private ImageDescriptionUiModel(Builder builder) {
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
        setFooter(builder.footer);
        setIconResId(builder.iconResId);
        setBackgroundColor(builder.backgroundColor);
        setOverlayColor(builder.overlayColor);
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitle() {
        return title;
    }

    public void setOverlayColor(String overlayColor) {
        this.overlayColor = overlayColor;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final class Builder {
        private String title;
        private String subtitle;
        /**
         * No builder setter fills footer, so a built model's footer is null until setFooter is
         * called on the model.
         */
        private String footer;
        private int iconResId;
        /**
         * No builder setter changes this, so every built model starts with the Configuration
         * background color.
         */
        private String backgroundColor;
        private String overlayColor;

        /**
         * Defaults are the arrow drawable as the icon, the background color read from
         * Configuration when the Builder is created, and a fixed overlay color string.
         * setIconResId and setOverlayColor override the icon and overlay.
         */
        public Builder() {
            iconResId = R.drawable.ic_arrow;
            backgroundColor = Configuration.getColor().getBackgroundColor();
            overlayColor = "#80000000"; //black
        }

        public Builder setOverlayColor(String val) {
            overlayColor = val;
            return this;
        }

        public Builder setIconResId(int val) {
            iconResId = val;
            return this;
        }

        public Builder setSubtitle(String val) {
            subtitle = val;
            return this;
        }

        public ImageDescriptionUiModel build() {
            return new ImageDescriptionUiModel(this);
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }
    }
}
