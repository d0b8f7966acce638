/*
 * Holds a title, a description and a background color string for an image caption. The nested
 * Builder sets defaults and takes only the description from the caller, and build() copies the
 * three values into a new mutable model through its setters.
 */
package sysdata.it.core.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;

/**
 * Modello UI per la gestione di una descrizione di una immagine.
 *
 * */
public class ImageDescriptionUiModel {

    private String title;
    private String description;
    private String backgroundColor;

    private ImageDescriptionUiModel(Builder builder) {

        setDescription(builder.description);
        setTitle(builder.title);
        setBackgroundColor(builder.backgroundColor);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final class Builder {
        private String title;
        private String description;
        private String backgroundColor;

        /**
         * The title comes from Configuration.getColor() and the background from a fixed color
         * string; neither has a builder setter, so both can change only on the built model.
         */
        public Builder() {

            title = Configuration.getColor().getPrimaryColor();
            backgroundColor = "#80000000";
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ImageDescriptionUiModel build() {
            return new ImageDescriptionUiModel(this);
        }

    }
}
