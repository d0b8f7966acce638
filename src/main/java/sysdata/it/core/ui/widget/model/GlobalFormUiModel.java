/*
 * Combines padding and spacing values, a list of forms and one primary FormUiModel into a single
 * model, created only through the nested Builder's build().
 */
package sysdata.it.core.ui.widget.model;

import java.util.List;

public class GlobalFormUiModel {
    private int padding;
    private int spacing;
    private List<FormUiModel> forms;
    private FormUiModel primaryForm;

    /**
     * The Builder has no setter for forms, so this copies null, and the list stays null until
     * setForms is called on the model. padding and spacing default to 0 and primaryForm to null.
     */
    private GlobalFormUiModel(Builder builder) {
        setPadding(builder.padding);
        setSpacing(builder.spacing);
        setForms(builder.forms);
        setPrimaryForm(builder.primaryForm);
    }

    public FormUiModel getPrimaryForm() {
        return primaryForm;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getPadding() {
        return padding;
    }

    public void setPrimaryForm(FormUiModel primaryForm) {
        this.primaryForm = primaryForm;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setForms(List<FormUiModel> forms) {
        this.forms = forms;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public static final class Builder {
        private int padding;
        private int spacing;
        private List<FormUiModel> forms;
        private FormUiModel primaryForm;

        public Builder() {
        }

        /**
         * Each call makes a new model; the primaryForm reference is shared among all of them, not
         * copied.
         */
        public GlobalFormUiModel build() {
            return new GlobalFormUiModel(this);
        }

        public Builder setPrimaryForm(FormUiModel val) {
            primaryForm = val;
            return this;
        }

        public Builder setSpacing(int val) {
            spacing = val;
            return this;
        }

        public Builder setPadding(int val) {
            padding = val;
            return this;
        }
    }
}
