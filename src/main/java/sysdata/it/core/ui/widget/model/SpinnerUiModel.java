/*
 * Holds a spinner's item list, selected index and icon resource id. A nested Builder sets the
 * index to 0 and the icon to R.drawable.ic_arrow by default.
 */
package sysdata.it.core.ui.widget.model;

import java.util.List;

import sysdata.it.core.R;

public class SpinnerUiModel {

    private List<SpinnerItem> items;
    private int selectedIndex;
    private int iconResId;

    /**
     * Keeps the caller's list reference. selectedIndex is not checked against the list, so with a
     * null or empty list the index still holds 0.
     */
    private SpinnerUiModel(final Builder builder) {
        setItems(builder.items);
        setSelectedIndex(builder.selectedIndex);
        setIconResId(builder.iconResId);
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItems(List<SpinnerItem> items) {
        this.items = items;
    }

    public static final class Builder {
        private List<SpinnerItem> items;
        private int selectedIndex;
        private int iconResId;

        public Builder() {
            this.selectedIndex = 0;
            this.iconResId = R.drawable.ic_arrow;
        }

        public SpinnerUiModel build() {
            return new SpinnerUiModel(this);
        }

        public Builder setItems(List<SpinnerItem> items) {
            this.items = items;
            return this;
        }
    }
}
