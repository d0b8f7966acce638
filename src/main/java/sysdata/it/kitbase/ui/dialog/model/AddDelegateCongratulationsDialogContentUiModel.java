/*
 * Holds the title and description text for the add-delegate congratulations dialog content, on top
 * of the shared DialogContentUiModel fields. The constructor is private, so instances come only
 * from Builder.build. The constructor copies the builder's values through the builder's static
 * getters. Both fields can still be changed through setters afterwards.
 */
package sysdata.it.kitbase.ui.dialog.model;

import sysdata.it.core.ui.dialog.model.DialogContentUiModel;

public class AddDelegateCongratulationsDialogContentUiModel extends DialogContentUiModel{

    private String title;
    private String description;

    private AddDelegateCongratulationsDialogContentUiModel(Builder builder){
        super(builder);
        setTitle(Builder.getTitle(builder));
        setDescription(Builder.getDescription(builder));
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public final static class Builder extends DialogContentUiModel.Builder<Builder>{

        private String title;
        private String description;

        public Builder() {
        }

        /**
         * These package-level static accessors let the outer constructor read the builder's
         * private fields without giving the builder public getters.
         */
        static String getDescription(Builder builder) {
            return builder.description;
        }

        static String getTitle(Builder builder) {
            return builder.title;
        }

        public AddDelegateCongratulationsDialogContentUiModel build() {
            return new AddDelegateCongratulationsDialogContentUiModel(this);
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
