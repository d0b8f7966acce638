/*
 * Styles the firmware-update progress layout from the static Configuration, giving both texts the
 * alert color and the medium regular font. The layout has no variables, so the only dirty bit is
 * 0x1, which invalidateAll sets. executeBindings takes and clears that bit under the lock and then
 * applies the styles. The progress bar and its container are found by id through sViewsWithIds,
 * not by tag.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;

public class LayoutFirmwareUpdatingBindingImpl extends LayoutFirmwareUpdatingBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the two view ids to slots 3 and 4, so mapBindings fills those slots by id. That is
        // why their tags are not reset in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sysdata.it.kitseggiolino.R.id.fota_progress_bar_container, 3);
        sViewsWithIds.put(sysdata.it.kitseggiolino.R.id.fota_progress_bar, 4);
    }

    // views for binding
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1;
    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public LayoutFirmwareUpdatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // This layout has a single root view rather than an array, and five slots, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutFirmwareUpdatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset only for the views that were found by tag: slots 0, 1 and 2.
        this.statusText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.percentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
                // The only bit this layout uses; it means the Configuration styles must be
                // applied.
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
        // Without the bit, Configuration is not read and the texts are not touched.
        long configDirtyFlags = dirtyFlags & 0x1L;
        String colorAlert = null;
        Font fontStyleMediumRegular;
        if (configDirtyFlags != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // A null color or font style gives null, and that null is still passed to the setters
            // below.
            colorAlert = color != null ? color.getAlert() : null;
            fontStyleMediumRegular = fontStyle != null ? fontStyle.getMediumRegular() : null;
        } else {
            fontStyleMediumRegular = null;
        }
        if (configDirtyFlags != 0) {
            CustomBindings.setTextColor(this.statusText, colorAlert);
            CustomBindings.setFont(this.statusText, fontStyleMediumRegular);
            CustomBindings.setTextColor(this.percentText, colorAlert);
            CustomBindings.setFont(this.percentText, fontStyleMediumRegular);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
