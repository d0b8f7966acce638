/*
 * Attaches this binding to a spinner item layout with one tagged text view and binds no data.
 * invalidateAll marks bit 0x1 and requests a rebind. executeBindings only clears the flags, so the
 * only effect of a pass is that hasPendingBindings turns false.
 */
package sysdata.it.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpinnerItemBindingImpl extends SpinnerItemBinding {

    @Nullable
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags = -1;

    public SpinnerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot and no id map: the label is found through its binding tag on the given root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIds));
    }

    private SpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // Clears the binding tag that located the label.
        this.label.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock ends the pending state started by invalidateAll; there are no
        // values to write.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return 0 != dirtyFlags;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id returns false.
        return false;
    }
}
