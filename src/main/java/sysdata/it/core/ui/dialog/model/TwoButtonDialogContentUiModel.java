/*
 * Adds positive, negative, neutral and link labels to the shared dialog content. The private
 * constructor lets super(builder) copy the shared values first and then copies the four labels
 * through the builder's static accessors, so instances come only from Builder.build().
 */
package sysdata.it.core.ui.dialog.model;

public class TwoButtonDialogContentUiModel extends DialogContentUiModel {
    private String positiveText;
    private String negativeText;
    private String neutralText;
    private String linkText;

    /**
     * Runs the parent copy first, so the shared texts are replaced before the labels are set. The
     * labels keep whatever the builder held, including null.
     */
    private TwoButtonDialogContentUiModel(Builder builder) {
        super(builder);
        this.setPositiveText(Builder.getPositiveText(builder));
        this.setNegativeText(Builder.getNegativeText(builder));
        this.setNeutralText(Builder.getNeutralText(builder));
        this.setLinkText(Builder.getLinkText(builder));
    }

    public String getLinkText() {
        return linkText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNeutralText() {
        return neutralText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNeutralText(String neutralText) {
        this.neutralText = neutralText;
    }

    /**
     * Unlike DialogUiModel.Builder, these labels have no defaults, so any label left unset is null
     * in the built model. Because the parent builder is self-typed, setPrimaryText and
     * setCancelable chain with these setters.
     */
    public static final class Builder extends DialogContentUiModel.Builder<Builder> {
        private String positiveText;
        private String negativeText;
        private String neutralText;
        private String linkText;

        static String getLinkText(Builder builder) {
            return builder.linkText;
        }

        static String getNegativeText(Builder builder) {
            return builder.negativeText;
        }

        static String getPositiveText(Builder builder) {
            return builder.positiveText;
        }

        static String getNeutralText(Builder builder) {
            return builder.neutralText;
        }

        /**
         * Each call returns a new model, so the same builder can be reused after further setter
         * calls.
         */
        public TwoButtonDialogContentUiModel build() {
            return new TwoButtonDialogContentUiModel(this);
        }

        public Builder setLinkText(String linkText) {
            this.linkText = linkText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }
    }
}
