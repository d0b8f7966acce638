/*
 * Holds the display settings for a button (text, colours, font, typeface, padding, elevation,
 * icon, line limit and enabled state) in a mutable bean that a nested Builder fills. The Builder
 * starts from fixed numbers and from values read through Configuration.getColor(). Callers chain
 * its setters, and build() hands the Builder to the private constructor, which copies each field
 * across through the model's public setters. All of these fields are Strings or ints, so after
 * build() the model and the Builder no longer affect each other, and one Builder can be reused to
 * build several models.
 */
package sysdata.it.core.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;

/**
 * A UI model for the application graphic widget that deals with buttons.
 * Build it with the Builder pattern.
 */
public class SdButtonUiModel {

    private int backgroundColor;
    private String fontFamily;
    private int textSize;
    private int textColor;
    private String typeface;
    private String text;
    private int paddingTop;
    private int paddingRight;
    private int paddingLeft;
    private int paddingBottom;
    private boolean enabled;
    private String iconUrl;
    private int elevation;
    private int maxLines;

    /**
     * Copies all fourteen Builder fields through the model's own setters. Each setter only assigns
     * its field, so the order of these calls has no effect. Fields the Builder never set arrive
     * with Java defaults: backgroundColor and textColor as 0, and text as null.
     */
    private SdButtonUiModel(final Builder builder) {
        setText(builder.text);
        setTextColor(builder.textColor);
        setBackgroundColor(builder.backgroundColor);
        setTypeface(builder.typeface);
        setFontFamily(builder.fontFamily);
        setMaxLines(builder.maxLines);
        setTextSize(builder.textSize);
        setPaddingLeft(builder.paddingLeft);
        setPaddingTop(builder.paddingTop);
        setPaddingRight(builder.paddingRight);
        setPaddingBottom(builder.paddingBottom);
        setEnabled(builder.enabled);
        setIconUrl(builder.iconUrl);
        setElevation(builder.elevation);
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getElevation() {
        return elevation;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getText() {
        return text;
    }

    public String getTypeface() {
        return typeface;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Collects values before build(). Each setter returns the same Builder so calls chain, and
     * build() reads the fields as they stand at that moment. textSize has no Builder setter, so it
     * stays 12 unless setTextSize is called on the built model.
     */
    public static final class Builder {
        private int backgroundColor;
        private String fontFamily;
        private int textSize;
        private int textColor;
        private String typeface;
        private String text;
        private int paddingTop;
        private int paddingRight;
        private int paddingLeft;
        private int paddingBottom;
        private int maxLines;
        private boolean enabled;
        private String iconUrl;
        private int elevation;

        /**
         * typeface, fontFamily and iconUrl come from Configuration.getColor() calls made here, so
         * they reflect Configuration when the Builder is created, not when build() runs. maxLines
         * starts at -1 and textSize at 12, and both are passed on unchanged. The paddings and
         * elevation start at 0 and enabled starts at true.
         */
        public Builder() {
            typeface = Configuration.getColor().getText();
            fontFamily = Configuration.getColor().getFont();
            maxLines = -1;
            textSize = 12;
            paddingTop = 0;
            paddingLeft = 0;
            paddingRight = 0;
            paddingBottom = 0;
            enabled = true;
            iconUrl = Configuration.getColor().getValue();

            elevation = 0;
        }

        public Builder setText(String val) {
            text = val;
            return this;
        }

        public Builder setTypeface(String val) {
            typeface = val;
            return this;
        }

        public Builder setMaxLines(int val) {
            maxLines = val;
            return this;
        }

        public Builder setFontFamily(String val) {
            fontFamily = val;
            return this;
        }

        /**
         * Each call creates a new model from the current Builder fields. The Builder is not
         * cleared, so calling build() twice gives two separate models with equal values.
         */
        public SdButtonUiModel build() {
            return new SdButtonUiModel(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Writes one value to all four sides, and later per-side setters win because they
         * overwrite it. For example, setPadding(8).setPaddingTop(16) gives top 16 and the other
         * sides 8, while setPaddingTop(16).setPadding(8) leaves all four sides at 8.
         */
        public Builder setPadding(int value) {
            this.paddingLeft = value;
            this.paddingRight = value;
            this.paddingTop = value;
            this.paddingBottom = value;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setElevation(int val) {
            this.elevation = val;
            return this;
        }
    }
}
