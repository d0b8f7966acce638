/*
 * Maps the map layout's single tagged view, its FrameLayout, into slot 0 and binds no data.
 * invalidateAll marks the flags and schedules a pass, and that pass only clears them again.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentGoogleMapsBindingImpl extends FragmentGoogleMapsBinding  {

    /**
     * Null because no view is looked up by id; the only slot comes from a binding tag.
     */
    private static final SparseIntArray viewIdIndices = null;
    private long dirtyFlags = -1L;

    public FragmentGoogleMapsBindingImpl(DataBindingComponent __bindingComponent, View __root) {
        this(__bindingComponent, __root, ViewDataBinding.mapBindings(__bindingComponent, __root, 1, null, viewIdIndices));
    }

    private FragmentGoogleMapsBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __rootViewChildren) {
        // Slot 0 of the one-element array is cast to the container passed to the superclass.
        super(__bindingComponent, __root, 0, (FrameLayout) __rootViewChildren[0]);
        this.mapContainer.setTag(null);
        setRootTag(__root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, clearing the flags is the whole pass and makes hasPendingBindings
        // return false.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingVariableFieldIndex) {
        switch(localFieldId) {
            default: return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
