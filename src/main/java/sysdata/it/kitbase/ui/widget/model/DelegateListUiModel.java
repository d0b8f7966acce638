/*
 * Describes a list of delegate items together with its back and arrow icons and its header and
 * footer flags. The builder sets the items and the two flags, the icons come from its drawable
 * defaults, and the private constructor copies everything through the model's setters.
 */
package sysdata.it.kitbase.ui.widget.model;

import java.util.List;

import sysdata.it.kitbase.R;

public class DelegateListUiModel {

    private List<DelegateItemUiModel> items;
    private int backIcon;
    private int arrowIcon;
    private boolean showHeader;
    private boolean showFooter;

    private DelegateListUiModel(Builder builder) {
        // The list is stored by reference, not copied, so later changes to it show through
        // getItems. Without a setItems call on the builder it is null.
        setItems(Builder.getItems(builder));
        setBackIcon(Builder.getBackIcon(builder));
        setArrowIcon(Builder.getArrowIcon(builder));
        setShowHeader(Builder.isShowHeader(builder));
        setShowFooter(Builder.isShowFooter(builder));
    }

    public List<DelegateItemUiModel> getItems() {
        return items;
    }

    public int getArrowIcon() {
        return arrowIcon;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setItems(List<DelegateItemUiModel> items) {
        this.items = items;
    }

    public void setArrowIcon(int arrowIcon) {
        this.arrowIcon = arrowIcon;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public static final class Builder {
        private List<DelegateItemUiModel> items;
        /**
         * The builder has no setter for either icon, so every built model starts with these two
         * drawable resource ids; only the model's setters change them afterwards.
         */
        private int backIcon = R.drawable.ic_back;
        private int arrowIcon = R.drawable.ic_arrow;
        /**
         * Header and footer stay hidden unless the builder's setters turn them on.
         */
        private boolean showHeader = false;
        private boolean showFooter = false;

        static List getItems(Builder builder) {
            return builder.items;
        }

        static int getArrowIcon(Builder builder) {
            return builder.arrowIcon;
        }

        static boolean isShowFooter(Builder builder) {
            return builder.showFooter;
        }

        static int getBackIcon(Builder builder) {
            return builder.backIcon;
        }

        static boolean isShowHeader(Builder builder) {
            return builder.showHeader;
        }

        public DelegateListUiModel build() {
            return new DelegateListUiModel(this);
        }

        public Builder setItems(List<DelegateItemUiModel> items) {
            this.items = items;
            return this;
        }

        public Builder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }

        public Builder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }
    }
}
