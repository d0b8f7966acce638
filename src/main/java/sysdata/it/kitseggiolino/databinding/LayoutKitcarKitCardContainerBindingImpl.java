/*
 * Sets the background of a card container LinearLayout to the Configuration bg color.
 * invalidateAll sets bit 0x1, and executeBindings takes and clears it under the lock and then
 * applies the color. There are no variables, so setVariable rejects every id.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;

public class LayoutKitcarKitCardContainerBindingImpl extends LayoutKitcarKitCardContainerBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views for binding
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1;
    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public LayoutKitcarKitCardContainerBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // One slot, slot 0, which is the container LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutKitcarKitCardContainerBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This comes last, so the first pass applies the background.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
                // The only bit this layout uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long configDirtyFlags = dirtyFlags & 0x1L;
        Color color;
        String colorBg;
        // Short-circuit evaluation means Configuration.getColor is called only when the bit is
        // set. A null color gives a null bg string, which is still applied below.
        if (configDirtyFlags != 0 && (color = Configuration.getColor()) != null) {
            colorBg = color.getBg();
        } else {
            colorBg = null;
        }
        if (configDirtyFlags != 0) {
            CustomBindings.setBackgroundColor(this.rootLayout, colorBg);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
