/*
 * Binds the received delegations tab by coloring its list with the placeholder color and its root
 * with the bg color, both from Configuration.getColor(). The constructor maps three views, clears
 * the tags of the list and root, and calls invalidateAll, which sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock and, when bit 0x1 is set,
 * reads the color once and applies both values.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.R;

public class FragmentDelegationsReceivedTabBindingImpl extends FragmentDelegationsReceivedTabBinding {

    public FragmentDelegationsReceivedTabBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Slots 0 (root) and 1 (list) are found by tag; slot 2, the empty view, is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private FragmentDelegationsReceivedTabBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.widget.TextView) bindings[2]);
        // The list is both public and bound, so its binding tag is cleared here as well as the
        // root's.
        this.receivedList.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Root view */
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Color configurationColor = null;
        String colorPlaceholder = null;
        // Both values stay null when getColor() returns null and are still passed to the two
        // setters.
        String colorBg = null;

        if ((dirtyFlags & 0x1L) != 0) {
            configurationColor = Configuration.getColor();
            if (configurationColor != null) {
                colorPlaceholder = configurationColor.getPlaceholder();
                colorBg = configurationColor.getBg();
            }
        }
        // Placeholder color goes to the RecyclerView and bg to the root, only in a pass that
        // followed invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.setPlaceholderColor(this.receivedList, colorPlaceholder);
            CustomBindings.setBackgroundColor(this.rootLayout, colorBg);
        }
    }
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.empty_view, 2);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
