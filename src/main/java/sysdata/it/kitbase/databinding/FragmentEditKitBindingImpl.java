/*
 * Binds the kit editing layout, whose only bound view is the root FrameLayout and which has no
 * expressions. The public constructor maps that one view, and the private one stores it, clears
 * its tag and calls invalidateAll. The pass this schedules only resets mDirtyFlags to 0, which
 * ends hasPendingBindings reporting true.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

public class FragmentEditKitBindingImpl extends FragmentEditKitBinding {

    public FragmentEditKitBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // A single slot for the root; a null viewIdMap means no lookup by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIdMap));
    }

    private FragmentEditKitBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]);
        this.editContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero until the scheduled executeBindings runs.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
