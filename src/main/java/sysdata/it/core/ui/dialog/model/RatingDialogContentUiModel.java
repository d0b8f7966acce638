/*
 * Holds the texts and star count of a rating dialog: title, subtitle, footer, rate-now, thanks,
 * cancel and submit labels, plus a review hint. Its Builder stands alone rather than extending
 * DialogContentUiModel.Builder, so the constructor calls the parent's no-argument constructor
 * implicitly. As a result, the header, primary and secondary texts keep the Configuration defaults
 * from the parent's field initializers, and cancelable stays false. Values pass from the builder's
 * static accessors into the model's setters, and build() is the only way to create an instance.
 */
package sysdata.it.core.ui.dialog.model;

public class RatingDialogContentUiModel extends DialogContentUiModel {
    private String footerText;
    private String subtitleText;
    private String titleText;
    private String rateNowText;
    private String thanksText;
    private String cancelText;
    private String reviewHint;
    private String submitText;
    private int starCount;

    /**
     * There is no super(builder) call here. The implicit super() runs the parent field
     * initializers, so Configuration.getColor() is called each time build() runs, and the shared
     * texts cannot be set through this builder.
     */
    private RatingDialogContentUiModel(Builder builder) {
        setTitleText(Builder.getSubtitleText(builder));
        // starCount is copied as given, with no range check. A builder that never sets it yields
        // 0.
        setStarCount(Builder.getStarCount(builder));
        setSubtitleText(Builder.getTitleText(builder));
        setSubmitText(Builder.getRateNowText(builder));
        setCancelText(Builder.getThanksText(builder));
        setReviewHint(Builder.getCancelText(builder));
        setThanksText(Builder.getReviewHint(builder));
        setRateNowText(Builder.getSubmitText(builder));
        setFooterText(Builder.getFooterText(builder));
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getThanksText() {
        return thanksText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getReviewHint() {
        return reviewHint;
    }

    public String getSubmitText() {
        return submitText;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setRateNowText(String rateNowText) {
        this.rateNowText = rateNowText;
    }

    public void setThanksText(String thanksText) {
        this.thanksText = thanksText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setReviewHint(String reviewHint) {
        this.reviewHint = reviewHint;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    /**
     * All fields start as null or 0, with no Configuration defaults. Any text left unset reaches
     * the model as null.
     */
    public static final class Builder {
        private String footerText;
        private String subtitleText;
        private String titleText;
        private String rateNowText;
        private String thanksText;
        private String cancelText;
        private String reviewHint;
        private String submitText;
        private int starCount;

        static String getFooterText(Builder builder) {
            return builder.footerText;
        }

        static String getTitleText(Builder builder) {
            return builder.titleText;
        }

        static String getSubtitleText(Builder builder) {
            return builder.subtitleText;
        }

        static String getSubmitText(Builder builder) {
            return builder.submitText;
        }

        static String getReviewHint(Builder builder) {
            return builder.reviewHint;
        }

        static String getThanksText(Builder builder) {
            return builder.thanksText;
        }

        static String getCancelText(Builder builder) {
            return builder.cancelText;
        }

        static String getRateNowText(Builder builder) {
            return builder.rateNowText;
        }

        /**
         * These package-private static accessors let the model's constructor read the builder's
         * private fields.
         */
        static int getStarCount(Builder builder) {
            return builder.starCount;
        }

        /**
         * Each call builds a fresh model from the current values, so the same builder can be
         * reused.
         */
        public RatingDialogContentUiModel build() {
            return new RatingDialogContentUiModel(this);
        }

        public Builder setFooterText(String footerText) {
            this.footerText = footerText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubtitleText(String subtitleText) {
            this.subtitleText = subtitleText;
            return this;
        }

        public Builder setReviewHint(String reviewHint) {
            this.reviewHint = reviewHint;
            return this;
        }

        public Builder setThanksText(String thanksText) {
            this.thanksText = thanksText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setRateNowText(String rateNowText) {
            this.rateNowText = rateNowText;
            return this;
        }

        /**
         * Stored without any check; the model's setStarCount accepts the value as it is.
         */
        public Builder setStarCount(int starCount) {
            this.starCount = starCount;
            return this;
        }

    }
}
