/*
 * Carries the display data for one alert entry: several text fields, an icon resource id, numeric
 * level and priority, a millisecond timestamp and five color strings. Instances come only from the
 * nested Builder, whose build() hands itself to the private constructor. That constructor copies
 * each builder field into the model through the public setters. Color fields get their defaults
 * from Configuration.getColor() when a Builder is created. After construction every field stays
 * mutable through its setter, so a model handed to several readers can change under all of them.
 */
package sysdata.it.core.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;

public class AlertItemUiModel {

    private String title;
    private String header;
    /**
     * Not validated or converted; it stays 0 when the builder never sets it, as do level, priority
     * and iconResId.
     */
    private long timeMillis;
    private String caption;
    private int iconResId;
    private String description;
    private String subject;
    private int level;
    private String label;
    private String background;
    private String buttonText;
    private String secondaryText;
    private String primaryText;
    private String tintColor;
    private int priority;

    /**
     * Private, so Builder.build() is the only way in. Each setter writes a separate field, so the
     * order of these calls has no effect. A builder string never set arrives as null and a number
     * as 0, except the color fields, which carry their Configuration defaults.
     */
    private AlertItemUiModel(Builder builder) {
        setTitle(builder.title);
        setDescription(builder.description);
        setHeader(builder.header);
        setCaption(builder.caption);
        setLabel(builder.label);
        setSubject(builder.subject);
        setLevel(builder.level);
        setBackground(builder.background);
        setButtonText(builder.buttonText);
        setSecondaryText(builder.secondaryText);
        setPrimaryText(builder.primaryText);
        setPriority(builder.priority);
        setTintColor(builder.tintColor);
        setIconResId(builder.iconResId);
        setTimeMillis(builder.timeMillis);
    }


    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getPriority() {
        return priority;
    }

    public String getDescription() {
        return description;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getLabel() {
        return label;
    }

    public String getBackground() {
        return background;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getTintColor() {
        return tintColor;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getSubject() {
        return subject;
    }

    public int getLevel() {
        return level;
    }

    public String getCaption() {
        return caption;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getHeader() {
        return header;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Fluent builder: each setter stores one value and returns this for chaining. build() may be
     * called repeatedly, and each call creates a new model from the builder's current values.
     * Later builder changes don't touch models already built.
     */
    public static final class Builder {
        private String title;
        private String description;
        private String header;
        private String caption;
        private String label;
        private String subject;
        private int level;
        /**
         * These initializers run once per Builder construction, reading Configuration.getColor()
         * each time, so a builder holds the colors returned at its creation. subject, buttonText,
         * secondaryText and tintColor have no Builder setter. A built model keeps these values,
         * with subject null, until its own setter is called.
         */
        private String background = Configuration.getColor().getSecondaryColor();
        private String buttonText = Configuration.getColor().getPrimaryColor();
        private String secondaryText = Configuration.getColor().getAccentColor();
        private String primaryText = Configuration.getColor().getAccentColor();
        private int priority;
        private String tintColor = Configuration.getColor().getSecondaryColor();
        private int iconResId;
        private long timeMillis;

        public Builder() {
        }

        public AlertItemUiModel build() {
            return new AlertItemUiModel(this);
        }

        public Builder setPriority(int val) {
            priority = val;
            return this;
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }

        public Builder setBackground(String val) {
            background = val;
            return this;
        }

        public Builder setPrimaryText(String val) {
            primaryText = val;
            return this;
        }

        public Builder setIconResId(int val) {
            iconResId = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setLevel(int val) {
            level = val;
            return this;
        }

        public Builder setCaption(String val) {
            caption = val;
            return this;
        }

        public Builder setTimeMillis(long val) {
            timeMillis = val;
            return this;
        }

        public Builder setHeader(String header) {
            this.header = header;
            return this;
        }
    }
}
