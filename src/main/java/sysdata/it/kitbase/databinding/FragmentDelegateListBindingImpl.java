/*
 * Binds the delegate list layout by painting its inner LinearLayout with the background color from
 * Configuration. The constructor maps four views, keeps the scroll container and background layout
 * as private fields, and calls invalidateAll. That call sets bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, reads Configuration.getColor()
 * and applies its bg value. The color is not observed, so a changed configuration is picked up
 * only on the next invalidation.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.R;

public class FragmentDelegateListBindingImpl extends FragmentDelegateListBinding {

    public FragmentDelegateListBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Slots 0 and 1 (scroll container and background layout) are found by tag; slots 2 and 3
        // are found by id, as listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private FragmentDelegateListBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        // These assignments must follow super(), which has already taken slots 2 and 3 for the
        // public fields.
        this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Root scroll content */
    private final androidx.core.widget.NestedScrollView scrollContainer;
    /** Background layout container */
    private final android.widget.LinearLayout containerLayout;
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
            // Copying and clearing in one synchronized block means an invalidateAll that arrives
            // during the pass sets the bit again and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Color configurationColor = null;
        // Stays null when Configuration.getColor() returns null, and that null is still handed to
        // setBackgroundColor below.
        String colorBg = null;

        if ((dirtyFlags & 0x1L) != 0) {
            configurationColor = Configuration.getColor();
            if (configurationColor != null) {
                colorBg = configurationColor.getBg();
            }
        }
        // The background is applied only in a pass that follows invalidateAll, including the one
        // made at construction.
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.setBackgroundColor(this.containerLayout, colorBg);
        }
    }
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.delegates_list, 2);
        viewIdMap.put(R.id.add_delegate_button, 3);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variableId and value and stores nothing, since this class holds no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }
}
