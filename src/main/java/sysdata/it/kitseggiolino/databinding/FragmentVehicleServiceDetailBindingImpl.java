/*
 * Styles the vehicle service detail screen from Configuration: a rebind reads the color and font
 * style sets, then sets text colors and fonts on a title and a subtitle, a background color on the
 * container and a list color on the RecyclerView. The add button is found by id and gets no
 * styling here. The constructor locates the views through mapBindings, clears their binding tags
 * and calls invalidateAll. That call sets dirty bit 0x1, which executeBindings reads and clears.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public class FragmentVehicleServiceDetailBindingImpl extends FragmentVehicleServiceDetailBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // add_vehicle_button maps to slot 5 of the 6-slot array and becomes the inherited
        // addButton field.
        sViewsWithIds.put(sysdata.it.kitseggiolino.R.id.add_vehicle_button, 5);
    }
    // views
    private final androidx.core.widget.NestedScrollView rootScroll;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;

    public FragmentVehicleServiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentVehicleServiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the container, slot 4 the list and slot 5 the button; slots 2 and 3 are the
        // title and subtitle TextViews, which are kept private.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The root NestedScrollView is slot 0; its tag and the tags of the other bound views are
        // cleared before setRootTag ties the root to this object.
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so an invalidateAll running
            // concurrently sets the bit for a later pass instead of having it cleared by this one.
            mDirtyFlags = 0;
        }
        sysdata.it.core.repository.disk.Font tmpInfoText = null;
        sysdata.it.core.repository.disk.Font tmpInfoLabelFont = null;
        java.lang.String tmpColor_getPlaceholder = null;
        java.lang.String tmpColor_getText = null;
        java.lang.String tmpColor_getBg_1 = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // read config.fontStyle
            sysdata.it.core.repository.disk.FontStyle tmpFontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();
            // read config.color
            sysdata.it.core.repository.disk.Color tmpColor = sysdata.it.core.repository.disk.Configuration.getColor();

            // A null font style leaves both fonts null, and a null color set leaves all three
            // color strings null; CustomBindings then receives these nulls.
            if (tmpFontStyle != null) {
                // read config.fontStyle.smallRegular
                tmpInfoText = tmpFontStyle.getSmallRegular();
                // read config.fontStyle.smallBold
                tmpInfoLabelFont = tmpFontStyle.getSmallBold();
            }
            if (tmpColor != null) {
                // read config.color.placeholder
                tmpColor_getPlaceholder = tmpColor.getPlaceholder();
                // read config.color.text
                tmpColor_getText = tmpColor.getText();
                // read config.color.bg
                tmpColor_getBg_1 = tmpColor.getBg();
            }
        }

        // Runs exactly when the read block ran, so the views only get values read in this pass.
        if ((dirtyFlags & 0x1L) != 0) {
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleText, tmpColor_getText);
            // titleText gets smallBold through setFont, while subtitleText gets smallRegular
            // through applyFont; both use the text color.
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleText, tmpInfoLabelFont);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.subtitleText, tmpColor_getText);
            sysdata.it.core.ui.binding.CustomBindings.applyFont(this.subtitleText, tmpInfoText);
            // The container background uses the configuration's bg color, and the list gets the
            // placeholder color through setListColor.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.container, tmpColor_getBg_1);
            sysdata.it.core.ui.binding.CustomBindings.setListColor(this.list, tmpColor_getPlaceholder);
        }
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
