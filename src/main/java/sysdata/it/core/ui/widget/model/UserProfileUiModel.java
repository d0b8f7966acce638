/*
 * Holds a user's avatar resource id, display name, level and a FormUiModel, built through a nested
 * Builder. build() hands the Builder to the private constructor, which copies each value through
 * the model's setters.
 */
package sysdata.it.core.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;

public class UserProfileUiModel {

    private int avatarResId;
    private String displayName;
    private int level;
    private FormUiModel form;

    private UserProfileUiModel(final Builder builder) {
        setAvatarResId(builder.avatarResId);
        setForm(builder.form);
        setDisplayName(builder.displayName);
        setLevel(builder.level);
    }

    public FormUiModel getForm() {
        return form;
    }

    public void setForm(FormUiModel form) {
        this.form = form;
    }

    public void setAvatarResId(int avatarResId) {
        this.avatarResId = avatarResId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public static final class Builder {
        private int avatarResId;
        private String displayName;
        private int level;
        private FormUiModel form;

        /**
         * displayName comes from Configuration.getColor().getName() and level starts at 0.
         * avatarResId stays 0 and form stays null unless setForm is called, and the form reference
         * is kept as given, not copied.
         */
        public Builder() {
            displayName = Configuration.getColor().getName();
            level = 0;
        }

        public UserProfileUiModel build() {
            return new UserProfileUiModel(this);
        }

        public Builder setForm(FormUiModel form) {
            this.form = form;
            return this;
        }
    }
}
