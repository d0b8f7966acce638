/*
 * Holds a toggle's on and off labels plus its checked and enabled flags. A nested Builder starts
 * the toggle unchecked and enabled, and its build() copies the four values into the model.
 */
package sysdata.it.core.ui.widget.model;

public class ToggleUiModel {

    private String onLabel;
    private String offLabel;
    private boolean checked;
    private boolean enabled;

    /**
     * The labels arrive as null unless their Builder setters ran. The model does not choose
     * between onLabel and offLabel by checked state, so that choice is left to the code reading
     * it.
     */
    private ToggleUiModel(final Builder builder) {
        setOnLabel(builder.onLabel);
        setOffLabel(builder.offLabel);
        setChecked(builder.checked);
        setEnabled(builder.enabled);
    }

    public String getOnLabel() {
        return onLabel;
    }

    public String getOffLabel() {
        return offLabel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnLabel(String onLabel) {
        this.onLabel = onLabel;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOffLabel(String offLabel) {
        this.offLabel = offLabel;
    }

    public static final class Builder {
        private String onLabel;
        private String offLabel;
        private boolean checked;
        private boolean enabled;

        /**
         * Sets checked to false, which matches Java's default, and enabled to true, which differs
         * from it.
         */
        public Builder() {
            checked = false;
            enabled = true;
        }

        public ToggleUiModel build() {
            return new ToggleUiModel(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setOnLabel(String onLabel) {
            this.onLabel = onLabel;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setOffLabel(String offLabel) {
            this.offLabel = offLabel;
            return this;
        }
    }
}
