/*
 * Groups a title, a description and an ordered list of FormFieldUiModel into one form, built
 * through the nested Builder, whose build() passes it to the private constructor.
 */
package sysdata.it.core.ui.widget.model;

import java.util.ArrayList;
import java.util.List;

public class FormUiModel {

    private String title;
    private String description;
    private List<FormFieldUiModel> fields;

    private FormUiModel(Builder builder) {
        setTitle(builder.title);
        setDescription(builder.description);
        setFields(builder.fields);
    }

    public String getDescription() {
        return description;
    }

    public List<FormFieldUiModel> getFields() {
        return fields;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFields(List<FormFieldUiModel> fields) {
        this.fields = fields;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final class Builder {
        private String title;
        private String description;
        private List<FormFieldUiModel> fields;

        /**
         * Starts with an empty ArrayList, so a form built without setFields has a non-null, empty
         * field list. That list reaches the model by reference: adding to getFields() also changes
         * the builder's list and any other form built from the same builder.
         */
        public Builder() {
            fields = new ArrayList<>();
        }

        public FormUiModel build() {
            return new FormUiModel(this);
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setFields(List<FormFieldUiModel> val) {
            fields = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }
    }
}
