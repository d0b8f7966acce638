/*
 * Maps the FAQ layout's views without binding any data. The root scroll container comes from its
 * binding tag in slot 0 and the list from its id in slot 1. executeBindings only clears the dirty
 * flags, so after invalidateAll a pass just turns hasPendingBindings false.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.kitseggiolino.R;

public class FragmentFaqBindingImpl extends FragmentFaqBinding  {

    private static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        // The list has no binding tag and is found by its id into slot 1.
        viewIdIndices.put(R.id.fragment_faq_list, 1);
    }
    private long dirtyFlags = -1L;
    private final NestedScrollView scrollContainer;

    public FragmentFaqBindingImpl(DataBindingComponent __bindingComponent, View __root) {
        this(__bindingComponent, __root, ViewDataBinding.mapBindings(__bindingComponent, __root, 2, null, viewIdIndices));
    }

    private FragmentFaqBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __rootViewChildren) {
        super(__bindingComponent, __root, 0, (RecyclerView) __rootViewChildren[1]);
        this.scrollContainer = (NestedScrollView) __rootViewChildren[0];
        this.scrollContainer.setTag(null);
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
        // There is nothing to apply, so clearing the flags under the lock is the whole pass.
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
        // No observable is registered, so every change notification goes unhandled.
        switch(localFieldId) {
            default: return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
