/*
 * Fills one alert card from an AlertItemUiModel and from the configured title color and semibold
 * font. Bit 0x1 marks a new item and is set by setItem; bit 0x2 marks the configuration and is set
 * by invalidateAll. executeBindings copies and clears both bits, applies item values when either
 * bit is set, and applies configuration styling only when 0x2 is set. So setItem alone refreshes
 * texts, colors, icons, corner radius and action box visibility, while fonts and the title color
 * stay as the last full pass left them.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.FontStyle;

public class LayoutAlertItemBindingImpl extends LayoutAlertItemBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only alert_item_box is found by id, in slot 11; the other ten views and the root
        // RelativeLayout in slot 0 come from binding tags, which makes twelve slots.
        sViewsWithIds.put(R.id.alert_item_box, 11);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public LayoutAlertItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LayoutAlertItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.actionBox.setTag(null);
        this.bodyText.setTag(null);
        this.buttonText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2; because executeBindings also tests 0x3 for item values, this one
                // bit reapplies every item-driven view as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(sysdata.it.core.ui.widget.model.AlertItemUiModel Item) {
        // Marks bit 0x1, announces the change for BR.item and requests a rebind; the new item is
        // read from mItem in the next pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so every view in this pass is bound from the same
        // object even if setItem runs meanwhile.
        sysdata.it.core.ui.widget.model.AlertItemUiModel item = mItem;
        java.lang.String colorTitleText = null;
        sysdata.it.core.repository.disk.Font fontFont14SemiBold = null;
        java.lang.String itemAction = null;
        java.lang.String itemBackgroundColor = null;
        java.lang.String itemActionBackgroundColor = null;
        java.lang.String itemTitle = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemSubtitleColor = null;
        java.lang.String itemBody = null;
        java.lang.String itemButtonText = null;
        java.lang.String itemActionTextColor = null;
        int itemCornerRadius = 0;
        int actionBoxVisibility = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (color != null) {
                colorTitleText = color.getTitleTextColor();
            }
            if (fontStyle != null) {
                fontFont14SemiBold = fontStyle.getFont14SemiBold();
            }
        }
        // 0x3 covers both bits, so item values are re-read both for a new item and for a full
        // invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemAction = item.getSecondaryText();
                itemActionBackgroundColor = item.getTintColor();
                // The card's corner radius comes from getPriority, and both the action area
                // background and the action text colors come from getTintColor.
                itemCornerRadius = item.getPriority();
                itemTitle = item.getHeader();
                itemSubtitle = item.getCaption();
                itemSubtitleColor = item.getPrimaryText();
                itemButtonText = item.getButtonText();
                itemBackgroundColor = item.getBackground();
                itemBody = item.getLabel();
                itemActionTextColor = item.getTintColor();
            }
            // Example: with a null item, itemAction stays null, so hasAction is false and the
            // action box below is set to GONE.
            boolean hasAction = itemAction != null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasAction ? 0x8L : 0x4L;
            }
            // the action box is only shown when the item has an action
            actionBoxVisibility = hasAction ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when the item is null; each view then receives the defaults set above,
            // null for texts and colors and 0 for the corner radius.
            sysdata.it.core.ui.binding.CustomBindings.setCornerRadius(this.cardView, itemCornerRadius);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.contentLayout, itemBackgroundColor);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.actionLayout, itemActionBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.subtitleText, itemSubtitleColor);
            // The image loaders take the whole item rather than a single value, so they are called
            // with null when no item is set.
            sysdata.it.core.ui.widget.view.AlertItemWidget.loadTintedImage(this.leftIcon, item);
            sysdata.it.core.ui.widget.view.AlertItemWidget.loadCircleImage(this.rightIcon, item);
            this.actionBox.setVisibility(actionBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, itemBody);
            // Body and button text share the tint color, the same value used for the action area
            // background.
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.bodyText, itemActionTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonText, itemButtonText);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.buttonText, itemActionTextColor);
        }
        // Configuration styling runs after the item block, and setItem alone never reaches it, so
        // fonts and the title color change only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleText, colorTitleText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleText, fontFont14SemiBold);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.subtitleText, fontFont14SemiBold);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.bodyText, fontFont14SemiBold);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.buttonText, fontFont14SemiBold);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; an object of another type fails the cast.
        if (sysdata.it.core.BR.item == variableId) {
            setItem((sysdata.it.core.ui.widget.model.AlertItemUiModel) variable);
            return true;
        }
        return false;
    }
}
