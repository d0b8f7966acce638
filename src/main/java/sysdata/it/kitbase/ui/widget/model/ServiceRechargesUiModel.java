/*
 * Wraps a single FormUiModel, set through a Builder whose build hands it to the private
 * constructor. The form stays null if setForm is never called.
 */
package sysdata.it.kitbase.ui.widget.model;

import sysdata.it.core.ui.widget.model.FormUiModel;

public class ServiceRechargesUiModel {
    private FormUiModel form;

    private ServiceRechargesUiModel(Builder builder) {
        setForm(builder.form);
    }

    public FormUiModel getForm() {
        return form;
    }

    public void setForm(FormUiModel form) {
        this.form = form;
    }

    public static final class Builder {
        private FormUiModel form;

        public Builder() {}

        public Builder setForm(FormUiModel val) {
            this.form = val;
            return this;
        }

        public ServiceRechargesUiModel build() {
            return new ServiceRechargesUiModel(this);
        }
    }
}
