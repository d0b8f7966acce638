/*
 * Styles the one label of the target-area service preview from Configuration: executeBindings
 * reads the font style and color sets, then applies the smallBold font and the neutral color to
 * it. The map container is found by id and is not styled here. The constructor locates the views,
 * clears their tags and calls invalidateAll. That call sets 0x1, the only dirty bit.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public class FragmentTargetAreaServicePreviewBindingImpl extends FragmentTargetAreaServicePreviewBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The map_container view takes slot 2 of the 3-slot array and ends up in the inherited
        // mapContainer field.
        sViewsWithIds.put(sysdata.it.kitseggiolino.R.id.map_container, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public FragmentTargetAreaServicePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentTargetAreaServicePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the label TextView; slot 0, the RelativeLayout root, is kept in a private
        // field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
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
            // The flags are read and cleared under the lock, so an invalidateAll that comes later
            // sets the bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        sysdata.it.core.repository.disk.Font tmpInfoLabelFont = null;
        java.lang.String tmpTextColorPrimary = null;

        // When the bit is set, both configuration objects are read fresh; a null font style gives
        // a null font through the conditional below.
        if ((dirtyFlags & 0x1L) != 0) {
            // read config.fontStyle
            sysdata.it.core.repository.disk.FontStyle tmpFontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();
            // read config.color
            sysdata.it.core.repository.disk.Color tmpColor = sysdata.it.core.repository.disk.Configuration.getColor();

            // read config.fontStyle.smallBold
            tmpInfoLabelFont = (tmpFontStyle != null) ? tmpFontStyle.getSmallBold() : null;

            // If the color set is null, the label receives a null text color.
            if (tmpColor != null) {
                // read config.color.neutral
                tmpTextColorPrimary = tmpColor.getNeutral();
            }
        }

        // Tests the same bit as the read block, so the label is styled only with values read in
        // this pass.
        if ((dirtyFlags & 0x1L) != 0) {
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.label, tmpTextColorPrimary);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.label, tmpInfoLabelFont);
        }
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
