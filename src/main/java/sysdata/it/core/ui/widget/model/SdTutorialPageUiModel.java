/*
 * Holds one page of a walkthrough (heading, title, description, image by resource id and by URL,
 * link, text colour, button text, footer, caption, gravity and line limit) as a mutable bean
 * filled by a nested Builder. The Builder takes its defaults from fixed literals, Android
 * resources, Configuration.getColor() and the application context. Chained setters replace these,
 * and build() gives the Builder to the private constructor, which copies every field through the
 * model's setters. A list of these pages is what SdTutorialUiModel carries.
 */
package sysdata.it.core.ui.widget.model;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;

/**
 * An individual page in a walkthrough.
 *
 * @see SdTutorialUiModel
 */
public class SdTutorialPageUiModel {

    private String heading;
    private int gravity;
    private int imageResId;
    private String linkUrl;
    private String title;
    private String description;
    private String imageUrl;
    private String textColor;
    private String buttonText;
    private String footer;
    private int maxLines;
    private String caption;

    /**
     * Copies all twelve Builder fields in one pass. Each setter only assigns, so the order has no
     * effect, and fields never set on the Builder arrive as null or 0.
     */
    private SdTutorialPageUiModel(final Builder builder) {
        setHeading(builder.heading);
        setGravity(builder.gravity);
        setImageResId(builder.imageResId);
        setLinkUrl(builder.linkUrl);
        setTitle(builder.title);
        setDescription(builder.description);
        setImageUrl(builder.imageUrl);
        setTextColor(builder.textColor);
        setButtonText(builder.buttonText);
        setFooter(builder.footer);
        setMaxLines(builder.maxLines);
        setCaption(builder.caption);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDescription() {
        return description;
    }

    public String getCaption() {
        return caption;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public String getFooter() {
        return footer;
    }

    public int getGravity() {
        return gravity;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final class Builder {
        private String heading;
        private int gravity;
        private int imageResId;
        private String linkUrl;
        private String title;
        private String description;
        private String imageUrl;
        private String textColor;
        private String buttonText;
        private String footer;
        private int maxLines;
        private String caption;

        /**
         * Creating a Builder needs CoreApplicationContext.getAppContext() to return a usable
         * context, since getString is called on it here to load the button text from resources.
         * Both imageResId and imageUrl get defaults, so a page built with no setters carries a
         * drawable id and a Configuration URL at the same time.
         */
        public Builder() {
            imageResId = R.drawable.placeholder_walkthrough;
            // title and description start as fixed literal strings rather than resource lookups,
            // so Android resources do not localise them.
            title = "Titolo...";
            description = "Descrizione...";
            imageUrl = Configuration.getColor().getImageUrl();
            textColor = Configuration.getColor().getValue();
            buttonText = CoreApplicationContext.getAppContext().getString(R.string.common_show_more_button_title);
            // maxLines starts at 2. gravity stays 0, and heading, linkUrl, footer and caption stay
            // null until their setters run.
            maxLines = 2;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Builds a fresh model on every call without resetting the Builder, so one Builder can
         * produce several pages that share its current values.
         */
        public SdTutorialPageUiModel build() {
            return new SdTutorialPageUiModel(this);
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder setHeading(String heading) {
            this.heading = heading;
            return this;
        }

        /**
         * The parameter is named url, but it fills linkUrl, not imageUrl.
         */
        public Builder setLinkUrl(String url) {
            this.linkUrl = url;
            return this;
        }

        public Builder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
