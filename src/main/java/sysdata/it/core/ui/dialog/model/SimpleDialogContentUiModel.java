/*
 * Adds a single message string, fixed at construction, to the shared dialog content. Instances
 * come only from Builder.build(), which also offers the inherited shared setters.
 */
package sysdata.it.core.ui.dialog.model;

public class SimpleDialogContentUiModel extends DialogContentUiModel {
    private final String message;

    private SimpleDialogContentUiModel(Builder builder) {
        super(builder);
        this.message = Builder.getMessage(builder);
    }

    public String getMessage() {
        return message;
    }

    public static final class Builder extends DialogContentUiModel.Builder<Builder> {
        private String message;

        static String getMessage(Builder builder) {
            return builder.message;
        }

        public SimpleDialogContentUiModel build() {
            return new SimpleDialogContentUiModel(this);
        }

        /**
         * A builder that never calls this yields a null message.
         */
        public Builder setMessage(String errorMessage) {
            this.message = errorMessage;
            return this;
        }
    }
}
