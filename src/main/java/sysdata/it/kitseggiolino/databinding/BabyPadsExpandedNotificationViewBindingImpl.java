/*
 * Concrete binding for the expanded notification layout. mapBindings fills three slots, and the
 * constructor hands them to the base class, clears the root's tag, marks everything dirty and
 * requests a rebind. No variables exist, so executeBindings only resets the dirty flag.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.R;

public class BabyPadsExpandedNotificationViewBindingImpl extends BabyPadsExpandedNotificationViewBinding {

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // Slot 1 goes to the title and slot 2 to the car-seats container; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.car_seats_container, 2);
    }

    public BabyPadsExpandedNotificationViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BabyPadsExpandedNotificationViewBindingImpl(DataBindingComponent bindingComponent,
                                                        View root, Object[] bindings) {
        // Constructor arguments follow the base class order, not slot order: container from slot
        // 2, root from slot 0, title from slot 1. Swapping the two LinearLayouts would not fail a
        // cast; it would silently bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
        );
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
