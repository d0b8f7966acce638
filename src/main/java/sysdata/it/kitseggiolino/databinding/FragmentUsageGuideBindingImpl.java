/*
 * Binds the usage guide layout: mapBindings finds the root and the list, the constructor keeps
 * them and requests a first rebind, and executeBindings only resets the dirty flags because
 * nothing in the layout is bound to data.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public class FragmentUsageGuideBindingImpl extends FragmentUsageGuideBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The fragment_usage_guide_list view is found by id and placed in slot 1 of the bindings
        // array.
        sViewsWithIds.put(sysdata.it.kitseggiolino.R.id.fragment_usage_guide_list, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentUsageGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A 2-slot array: slot 0 is the root ConstraintLayout and slot 1 is the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentUsageGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tag from the root layout before setRootTag associates the root view
        // with this binding.
        this.rootLayout.setTag(null);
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
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flag read by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, since the layout defines no variables.
        return false;
    }
}
