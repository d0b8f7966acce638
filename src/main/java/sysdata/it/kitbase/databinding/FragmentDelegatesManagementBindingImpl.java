/*
 * Binds the delegate management layout. Its only bound value is the root layout's background,
 * taken from Configuration.getColor().getBg(). Construction maps seven views, keeps the root
 * LinearLayout privately and calls invalidateAll, which sets bit 0x1 and requests a rebind.
 * executeBindings swaps the flags to zero under the lock and, if bit 0x1 was set, reads the color
 * and applies it. No field is observed, so a new configuration shows only after invalidateAll runs
 * again.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.R;

public class FragmentDelegatesManagementBindingImpl extends FragmentDelegatesManagementBinding {

    public FragmentDelegatesManagementBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Seven slots: 0 is the root LinearLayout, found by tag, and 1 to 6 are the views listed
        // in viewIdMap. For example, add_new_button lands in slot 5 and becomes addNewButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private FragmentDelegatesManagementBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[5], (android.widget.ScrollView) bindings[2], (sysdata.it.kitbase.ui.widget.view.DelegateListWidget) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[1], (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]);
        // Assigned after super() because the root is not one of the public fields; its tag is
        // cleared right after.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Root layout */
    private final android.widget.LinearLayout rootLayout;
    public void invalidateAll() {
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags together means an invalidateAll that arrives mid-pass
            // leaves bit 0x1 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Color configurationColor = null;
        // Null if getColor() returns null; setBackgroundColor then receives null for the root.
        String colorBg = null;

        if ((dirtyFlags & 0x1L) != 0) {
            configurationColor = Configuration.getColor();
            if (configurationColor != null) {
                colorBg = configurationColor.getBg();
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.setBackgroundColor(this.rootLayout, colorBg);
        }
    }
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.empty_delegate_label, 1);
        viewIdMap.put(R.id.delegate_manager_container, 2);
        viewIdMap.put(R.id.delegates_widget, 3);
        viewIdMap.put(R.id.delegation_list, 4);
        viewIdMap.put(R.id.add_new_button, 5);
        viewIdMap.put(R.id.remove_all_button, 6);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
