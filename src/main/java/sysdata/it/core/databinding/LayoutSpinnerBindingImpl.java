/*
 * Binds a layout that holds only a spinner and has no variables or expressions. It tracks a single
 * refresh bit, 0x1, and its executeBindings only clears that bit.
 */
package sysdata.it.core.databinding;

import android.view.View;

public class LayoutSpinnerBindingImpl extends LayoutSpinnerBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No views are found by id; the spinner comes from its binding tag.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public LayoutSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // One slot is mapped, holding the spinner.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
    }

    private LayoutSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                     View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (androidx.appcompat.widget.AppCompatSpinner) bindings[0]);

        this.spinner.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Here 0x1 is the only bit and means a full refresh, because there is no model bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so the pass only marks the binding as up to
            // date.
            mDirtyFlags = 0L;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so every id is rejected with false.
        return false;
    }
}
