/*
 * Styles the title text above a services RecyclerView with the Configuration text color and small
 * regular font. There is no model. invalidateAll sets bit 0x2, and executeBindings takes and
 * clears it under the lock and applies both styles. The RecyclerView is only located and has its
 * tag reset; its content is not bound here.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;

public class LayoutKitCarServicesContainerBindingImpl extends LayoutKitCarServicesContainerBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;
    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public LayoutKitCarServicesContainerBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // Two slots: slot 0 is the RecyclerView and slot 1 is the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutKitCarServicesContainerBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.titleText.setTag(null);
        this.servicesList.setTag(null);
        setRootTag(root);
        // This comes last, so the first pass runs with the styling bit set.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
                // executeBindings masks with 0x2, so this is the bit that triggers the styling.
                dirtyFlags = 0x2L;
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
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Without the bit, Configuration is not read and the title is not touched.
        long configDirtyFlags = dirtyFlags & 0x2L;
        String colorText = null;
        Font fontStyleSmallRegular;
        if (configDirtyFlags != 0) {
            FontStyle fontStyle = Configuration.getFontStyle();
            Color color = Configuration.getColor();
            fontStyleSmallRegular = fontStyle != null ? fontStyle.getSmallRegular() : null;
            // When color is null, colorText keeps its null initializer, and that null is still
            // passed to setTextColor.
            if (color != null) {
                colorText = color.getText();
            }
        } else {
            fontStyleSmallRegular = null;
        }
        if (configDirtyFlags != 0) {
            CustomBindings.setTextColor(this.titleText, colorText);
            CustomBindings.setFont(this.titleText, fontStyleSmallRegular);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
