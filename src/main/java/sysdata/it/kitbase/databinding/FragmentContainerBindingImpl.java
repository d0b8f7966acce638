/*
 * Binds a layout whose only bound view is its root FrameLayout, with no variables and no
 * expressions to evaluate. The public constructor collects the views through mapBindings. The
 * private one stores and untags them, then calls invalidateAll to schedule a first pass. That
 * pass, executeBindings, only clears the dirty flag.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {

    public FragmentContainerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // One slot is enough: slot 0 holds the root, and with a null viewIdMap no view is looked
        // up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIdMap));
    }

    private FragmentContainerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]);
        // Clears the tag mapBindings used to find this view, so it is not read as a binding tag
        // again.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it.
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
        // The local field count passed up is 0, so no observable is registered and nothing can
        // change here.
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
