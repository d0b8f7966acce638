/*
 * Concrete binding for the collapsed notification layout. The id table puts the title in slot 1
 * and the root in slot 0. The constructor casts both, clears the root's tag, marks everything
 * dirty and asks for a rebind. With no variables, executeBindings only resets the dirty flag.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.R;

public class BabyPadsCollapsedNotificationViewBindingImpl extends BabyPadsCollapsedNotificationViewBinding {

    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps R.id.title to slot 1 of the array mapBindings returns; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
    }

    public BabyPadsCollapsedNotificationViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, root and title; bindings[1] goes to the base class as the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }


    private BabyPadsCollapsedNotificationViewBindingImpl(DataBindingComponent bindingComponent,
                                                         View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
