/*
 * Binds a layout that exposes a single FrameLayout and has no variables or expressions. The public
 * constructor maps the view tree and passes the FrameLayout to the parent binding. invalidateAll
 * then marks one pending pass, and executeBindings finishes that pass just by clearing the dirty
 * flag.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class FragmentTheftProtectionBindingImpl extends FragmentTheftProtectionBinding  {

    /**
     * Null here means mapBindings locates views only through their binding tags, with no lookup by
     * resource id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public FragmentTheftProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 1 sizes the returned array, and its slot 0 holds the FrameLayout cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private FragmentTheftProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it keeps hasPendingBindings returning true until
                // executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
