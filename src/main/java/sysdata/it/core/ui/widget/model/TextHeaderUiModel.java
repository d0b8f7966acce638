/*
 * Describes a list header with a title, subtitle, description, icon, action label and visibility
 * flag, and plugs into the adapter layer through ItemModel. A nested Builder sets defaults, and
 * build() hands it to the private constructor, which copies the values across.
 */
package sysdata.it.core.ui.widget.model;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.adapter.ItemModel;

public class TextHeaderUiModel implements ItemModel {

    private String title;
    private String subtitle;
    private int iconResId;
    private String actionLabel;
    private boolean visible;

    private String description;

    private TextHeaderUiModel(final Builder builder) {
        setTitle(builder.title);
        setIconResId(builder.iconResId);
        setSubtitle(builder.subtitle);
        setDescription(builder.description);
        setActionLabel(builder.actionLabel);
        setVisible(builder.visible);
    }

    /**
     * Returns the constant 0 for every instance, whatever its fields hold, so the view type is the
     * same for all headers.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public static final class Builder {
        private String title;
        private String subtitle;
        private int iconResId;
        private String actionLabel;
        private boolean visible;

        private String description;

        /**
         * subtitle and description read the same Configuration.getColor().getDescription() getter,
         * so they start equal. actionLabel reads getTitle(), the icon is R.drawable.ic_info, and
         * title stays null until setTitle is called. Only title and visible have Builder setters,
         * so other values change through the model's setters after build().
         */
        public Builder() {
            iconResId = R.drawable.ic_info;
            subtitle = Configuration.getColor().getDescription();
            description = Configuration.getColor().getDescription();
            actionLabel = Configuration.getColor().getTitle();
            visible = true;
        }

        public TextHeaderUiModel build() {
            return new TextHeaderUiModel(this);
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
