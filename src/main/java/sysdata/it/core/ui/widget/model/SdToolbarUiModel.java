/*
 * Describes a toolbar (type, layout, text colour, title, subtitle, logo, title colour, divider
 * flag and an undo listener) as a mutable bean filled by a nested Builder. The Builder's
 * constructor sets defaults, some fixed and some read from Configuration.getColor(). Chained
 * setters override some of them, and build() hands the Builder to the private constructor, which
 * copies the values over. The undo listener is stored by reference and nothing here calls it, so
 * the same listener object is shared with whoever supplied it.
 */
package sysdata.it.core.ui.widget.model;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;
import sysdata.it.core.viewmodel.ToolbarViewModel.ToolbarLayoutType;

public class SdToolbarUiModel {

    private SdToolbarType type;
    private ToolbarLayoutType layout;
    private int textColor;
    private String title;
    private String subtitle;
    private String logoUrl;
    private String titleColor;
    private boolean hasDivider;
    private SdToolbarWidget.UndoListener undoListener;

    /**
     * titleColor is assigned directly because the model has no setter for it. The Builder has no
     * setter for it either, so it always holds the Builder default read from
     * Configuration.getColor().getWhite().
     */
    private SdToolbarUiModel(final Builder builder) {
        setType(builder.type);
        setLayoutType(builder.layout);
        setTextColor(builder.textColor);
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
        setLogoUrl(builder.logoUrl);
        titleColor = builder.titleColor;
        setHasDivider(builder.hasDivider);
        setUndoListener(builder.undoListener);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ToolbarLayoutType getLayoutType() {
        return layout;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTitle() {
        return title;
    }

    /** The title's colour, which reads on the bar's colour (getSubtitle). */
    public String getTitleColor() {
        return titleColor;
    }

    public SdToolbarType getType() {
        return type;
    }

    public SdToolbarWidget.UndoListener getUndoListener() {
        return undoListener;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public void setLayoutType(ToolbarLayoutType layout) {
        this.layout = layout;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(SdToolbarType type) {
        this.type = type;
    }

    public void setUndoListener(SdToolbarWidget.UndoListener undoListener) {
        this.undoListener = undoListener;
    }

    public static final class Builder {
        private SdToolbarType type;
        private ToolbarLayoutType layout;
        private int textColor;
        private String title;
        private String subtitle;
        private String logoUrl;
        private String titleColor;
        private SdToolbarWidget.UndoListener undoListener;
        private boolean hasDivider;

        /**
         * The defaults are the CENTERED_TEXT type, the LOGO layout, the literal title "Title",
         * subtitle, logoUrl and titleColor read from Configuration, and no divider. textColor
         * stays 0 and undoListener stays null until set. subtitle and logoUrl have no Builder
         * setters, so changing them means calling the model's setters after build().
         */
        public Builder() {
            type = SdToolbarType.CENTERED_TEXT;
            layout = ToolbarLayoutType.LOGO;
            title = "Title";
            subtitle = Configuration.getColor().getText();
            logoUrl = Configuration.getColor().getValue();
            titleColor = Configuration.getColor().getWhite();
            hasDivider = false;
        }

        public SdToolbarUiModel build() {
            return new SdToolbarUiModel(this);
        }

        public Builder setHasDivider(boolean hasDivider) {
            this.hasDivider = hasDivider;
            return this;
        }

        public Builder setLayoutType(ToolbarLayoutType layout) {
            this.layout = layout;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(SdToolbarType type) {
            this.type = type;
            return this;
        }

        public Builder setUndoListener(SdToolbarWidget.UndoListener undoListener) {
            this.undoListener = undoListener;
            return this;
        }
    }

    /**
     * Three toolbar variants. The trailing comma after UNDO_TEXT is legal Java and adds no
     * constant.
     */
    public enum SdToolbarType {
        CENTERED_LOGO, CENTERED_TEXT, UNDO_TEXT,
    }
}
