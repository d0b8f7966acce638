/*
 * Carries the data a badge view reads: four text strings, a url, a label, a background color int,
 * a drawable icon id and three flags for active, visible and highlighted state. Callers create an
 * instance only through the nested Builder. The Builder's constructor fills defaults, some read
 * from Configuration.getColor(), and build() hands the Builder to the private constructor, which
 * copies every builder field through the public setters. After build the model stays mutable
 * through those setters and keeps no link back to the builder.
 */
package sysdata.it.core.ui.widget.model;

import androidx.annotation.DrawableRes;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;

/**
 * Modello UI per la gestione di un badge di immagine
 *
 * */
public class ImageBadgeUiModel {

    private String title;
    private String primaryText;
    private String secondaryText;
    private String tertiaryText;

    private String url;
    private String label;

    private int backgroundColor;
    @DrawableRes
    private int iconRes;

    private boolean active;
    private boolean visible;
    private boolean highlighted;

    /**
     * Private so that the Builder is the only way in; the order of the setter calls does not
     * matter because each one writes a separate field.
     */
    private ImageBadgeUiModel(Builder builder) {

        setActive(builder.active);
        setVisible(builder.visible);
        setHighlighted(builder.highlighted);


        setTitle(builder.title);
        setIconRes(builder.iconRes);
        setBackgroundColor(builder.backgroundColor);
        setLabel(builder.label);

        setPrimaryText(builder.primaryText);
        setSecondaryText(builder.secondaryText);
        setUrl(builder.url);
        setTertiaryText(builder.tertiaryText);

    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getUrl() {
        return url;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isActive() {
        return active;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Collects values before build; one Builder can be built more than once, and each build()
     * makes a new model from the builder's current fields.
     */
    public static final class Builder {
        private String title;
        private String primaryText;
        private String secondaryText;
        private String tertiaryText;
        private String url;
        private String label;

        /**
         * No initializer, so the background color is 0 unless setBackgroundColor is called.
         */
        private int backgroundColor;
        @DrawableRes
        private int iconRes;

        /**
         * Flags default to inactive, visible and not highlighted, so a badge built with no setter
         * calls is shown at once.
         */
        private boolean active = false;
        private boolean visible = true;
        private boolean highlighted = false;

        /**
         * Calls Configuration.getColor() once per default field, so Configuration must be ready
         * before any Builder is made. Label, primaryText, secondaryText, url and tertiaryText have
         * no builder setter, so these configured values reach the model and can be replaced only
         * afterwards, through the model's own setters.
         */
        public Builder() {

            // imposto i valori di default
            iconRes = R.drawable.ic_tab_notification;

            label = Configuration.getColor().getPrimaryColor();
            primaryText = Configuration.getColor().getSecondaryColor();
            secondaryText = Configuration.getColor().getPrimaryColor();
            url = Configuration.getColor().getTextColor();
            tertiaryText = Configuration.getColor().getPrimaryColor();
        }

        public Builder setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public ImageBadgeUiModel build() {
            return new ImageBadgeUiModel(this);
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }
    }
}
