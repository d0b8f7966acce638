/*
 * Binds the received delegations layout by coloring two private views from
 * Configuration.getColor(): the root gets the bg value and the divider gets brand2. The
 * constructor maps four views, stores the root and divider itself and calls invalidateAll, which
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock,
 * reads the color once and applies both values in the same pass.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.R;

public class FragmentDelegationsReceivedBindingImpl extends FragmentDelegationsReceivedBinding {

    public FragmentDelegationsReceivedBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Slots 0 and 1 (root and divider) are tagged views; slots 2 and 3 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private FragmentDelegationsReceivedBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (sysdata.it.kitbase.ui.widget.view.SdTabLayout) bindings[2], (sysdata.it.core.ui.widget.view.SDNonSwipeableViewPager) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The divider is a plain View used only as a colored surface, so it is stored as
        // android.view.View.
        this.dividerView = (android.view.View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Root layout */
    private final android.widget.LinearLayout rootLayout;
    /** View colored with the brand2 color */
    private final android.view.View dividerView;
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Color configurationColor = null;
        String colorBg = null;
        // Both strings stay null if getColor() returns null, and both views then receive null in
        // the same pass.
        String colorBrand2 = null;

        if ((dirtyFlags & 0x1L) != 0) {
            configurationColor = Configuration.getColor();
            if (configurationColor != null) {
                colorBg = configurationColor.getBg();
                colorBrand2 = configurationColor.getBrand2();
            }
        }
        // Both setters run only when bit 0x1 was set, root first and divider second.
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.setBackgroundColor(this.rootLayout, colorBg);
            CustomBindings.setBackgroundColor(this.dividerView, colorBrand2);
        }
    }
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.delegate_tabs, 2);
        viewIdMap.put(R.id.kit_viewpager, 3);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
