package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

/**
 * Binds the trip-detail layout and applies colors and fonts from Configuration. It has no
 * variables, so invalidateAll is the only thing that triggers a rebind.
 */
public class FragmentInfoTripDetailBindingImpl extends FragmentInfoTripDetailBinding  {

    /**
     * Views found by id instead of by binding tag. The value is their slot in the array built by
     * mapBindings. Slots 0 to 7 hold tagged views, so these start at 8 and must stay below the
     * slot count of 11.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.recharge_button, 8);
        viewIdIndexes.put(R.id.text_header_view, 9);
        viewIdIndexes.put(R.id.historical_list, 10);
    }
    // views
    private final View firstDivider;
    private final View secondDivider;
    private final android.widget.TextView statusLabel;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1, the only flag this
     * class reads.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentInfoTripDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots are needed: eight tagged views plus the three id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdIndexes));
    }
    private FragmentInfoTripDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (sysdata.it.core.ui.widget.view.TextHeaderWidget) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // The tags are cleared once the views are located, so getTag returns null for them
        // afterwards.
        this.tripTitleView.setTag(null);
        this.tripDateView.setTag(null);
        this.firstDivider = (android.view.View) bindings[1];
        this.firstDivider.setTag(null);
        this.secondDivider = (android.view.View) bindings[3];
        this.secondDivider.setTag(null);
        this.statusLabel = (android.widget.TextView) bindings[4];
        this.statusLabel.setTag(null);
        this.tripSummaryView.setTag(null);
        this.contentContainer.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the styling is applied without any variable being
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing arriving
        // here can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A invalidateAll that arrives mid-pass sets the
        // bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bgColor = null;
        String iconColor = null;
        String brand2Color = null;
        String textColor = null;
        Font smallRegularFont = null;
        Font smallBoldFont = null;

        // Configuration is read fresh on each pass and is not observed, so later changes show only
        // after invalidateAll. If color or fontStyle is null, the matching values stay null and are
        // still passed to CustomBindings.
        if ((dirtyFlags & 0x1L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (color != null) {
                bgColor = color.getBg();
                iconColor = color.getIcon();
                brand2Color = color.getBrand2();
                textColor = color.getText();
            }
            if (fontStyle != null) {
                smallRegularFont = fontStyle.getSmallRegular();
                smallBoldFont = fontStyle.getSmallBold();
            }
        }
        // This second check on the same bit keeps reading separate from applying; both phases use
        // 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.setTextColor(this.tripTitleView, brand2Color);
            CustomBindings.setFont(this.tripTitleView, smallBoldFont);
            CustomBindings.setTextColor(this.tripDateView, textColor);
            CustomBindings.setFont(this.tripDateView, smallRegularFont);
            CustomBindings.setBackgroundColor(this.firstDivider, iconColor);
            CustomBindings.setBackgroundColor(this.secondDivider, iconColor);
            CustomBindings.setTextColor(this.statusLabel, iconColor);
            CustomBindings.setFont(this.statusLabel, smallBoldFont);
            CustomBindings.setTextColor(this.tripSummaryView, textColor);
            CustomBindings.setFont(this.tripSummaryView, smallRegularFont);
            CustomBindings.setBackgroundColor(this.contentContainer, bgColor);
            CustomBindings.setTextColor(this.footerView, brand2Color);
            CustomBindings.setFont(this.footerView, smallBoldFont);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
