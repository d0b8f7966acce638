/*
 * Carries the settings of a page indicator (indicator size, spacing, selected and unselected
 * colours, visibility and a title) in a mutable bean that a nested Builder fills. The Builder sets
 * its defaults in its constructor, its setters chain, and build() passes the Builder to the
 * private constructor. That constructor copies each value through the model's setters, so the
 * model keeps no link to the Builder.
 */
package sysdata.it.core.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;

/**
 * A UI model for the application graphic widget that deals with indicators.
 * Build it with the Builder pattern.
 */
public class SdPageIndicatorUiModel {

    private int indicatorSize;
    private int spacing;
    private String selectedColor;
    private String unselectedColor;
    private boolean visible;
    private String title;

    /**
     * Copies the six Builder fields. Any order of these calls gives the same result, since each
     * setter only assigns.
     */
    private SdPageIndicatorUiModel(final Builder builder) {
        setVisible(builder.visible);
        setIndicatorSize(builder.indicatorSize);
        setSpacing(builder.spacing);
        setSelectedColor(builder.selectedColor);
        setUnselectedColor(builder.unselectedColor);
        setTitle(builder.title);
    }

    public String getTitle() {
        return title;
    }

    public String getUnselectedColor() {
        return unselectedColor;
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public int getSpacing() {
        return spacing;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnselectedColor(String unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public static final class Builder {
        private boolean visible;
        private int indicatorSize;
        private int spacing;
        private String selectedColor;
        private String unselectedColor;
        private String title;

        /**
         * selectedColor and unselectedColor both read Configuration.getColor().getValue() at
         * creation time, so they start with what that returns unless one is overridden.
         * indicatorSize 20 and spacing 2 are passed through as plain ints with no conversion here.
         */
        public Builder() {
            visible = true;
            indicatorSize = 20;
            spacing = 2;
            selectedColor = Configuration.getColor().getValue();
            unselectedColor = Configuration.getColor().getValue();

            // title has no Builder setter, so it keeps this Configuration value unless setTitle is
            // called on the built model.
            title = Configuration.getColor().getTitle();
        }

        public SdPageIndicatorUiModel build() {
            return new SdPageIndicatorUiModel(this);
        }

        public Builder setUnselectedColor(String unselectedColor) {
            this.unselectedColor = unselectedColor;
            return this;
        }

        public Builder setIndicatorSize(int indicatorSize) {
            this.indicatorSize = indicatorSize;
            return this;
        }

        public Builder setSelectedColor(String selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
