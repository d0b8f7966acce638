/*
 * Describes one row that shows a list of kit items, with left and right scroll arrows, a scroll
 * offset, and selected and expanded flags. The Builder sets only the offset and the items. The
 * arrow icons default to left and right arrow drawables and both flags start false; these can be
 * changed afterwards only through the model's setters. Arrow visibility is computed on each call
 * from the current item list rather than stored.
 */
package sysdata.it.kitbase.ui.widget.model;

import java.util.List;

import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.kitbase.R;

public class KitListItemUiModel {
    private int offset;
    private List<KitItemUiModel> items;
    private int leftIconRes;
    private int rightIconRes;
    private boolean selected;
    private boolean expanded;

    /**
     * Copies the builder values through the setters. The items list is kept by reference, so later
     * changes to the caller's list show up here.
     */
    private KitListItemUiModel(Builder builder) {
        setItems(builder.items);
        setOffset(builder.offset);
        setLeftIconRes(builder.leftIconRes);
        setRightIconRes(builder.rightIconRes);
        setSelected(builder.selected);
        setExpanded(builder.expanded);
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public int getLeftIconRes() {
        return leftIconRes;
    }

    public int getOffset() {
        return offset;
    }

    public List<KitItemUiModel> getItems() {
        return items;
    }

    /**
     * The scroll arrows show only when the row holds more than one item.
     */
    public boolean isStartImageVisible() {
        return items != null && items.size() > 1;
    }

    /**
     * Follows the same rule as the start arrow. A null list or a single item gives false; two or
     * more items give true, so a list of size 3 returns true.
     */
    public boolean isEndImageVisible() {
        return items != null && items.size() > 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setRightIconRes(int rightIconRes) {
        this.rightIconRes = rightIconRes;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setLeftIconRes(int leftIconRes) {
        this.leftIconRes = leftIconRes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<KitItemUiModel> items) {
        this.items = items;
    }

    public static final class Builder {
        /**
         * The offset starts at 0 when it is not set.
         */
        private int offset = 0;
        private List<KitItemUiModel> items;
        private int leftIconRes = R.drawable.ic_arrow_left_black_24dp;
        private int rightIconRes = R.drawable.ic_arrow_right_black_24dp;
        private boolean selected = false;
        private boolean expanded = false;

        public Builder() {
        }

        public Builder setOffset(int val) {
            this.offset = val;
            return this;
        }

        public Builder setItems(List<KitItemUiModel> items) {
            this.items = items;
            return this;
        }

        public KitListItemUiModel build() {
            return new KitListItemUiModel(this);
        }
    }
}
