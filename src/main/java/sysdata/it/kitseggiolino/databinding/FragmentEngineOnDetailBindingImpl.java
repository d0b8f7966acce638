/*
 * Binds the engine-on detail layout, combining Configuration colors and fonts with the service
 * model's summary text. onFieldChange routes local field 0 to onModelChanged, which sets bit 0,
 * and invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock, applies
 * styling when bit 1 is set, and writes the summary into the disable label whenever either bit is
 * set. setVariable accepts no variable.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitseggiolino.BR;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel;

public class FragmentEngineOnDetailBindingImpl extends FragmentEngineOnDetailBinding  {

    private static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        // The buttons are found by id into slots 5 and 6, after the tagged views in slots 0 to 4.
        viewIdIndices.put(R.id.enable_button, 5);
        viewIdIndices.put(R.id.disable_button, 6);
    }
    // bit 0: service model changed, bit 1: configuration
    private long dirtyFlags = -1L;
    private final View enableSeparator;
    private final TextView enableLabel;
    private final View disableSeparator;
    private final TextView disableLabel;

    public FragmentEngineOnDetailBindingImpl(DataBindingComponent __bindingComponent, View __root) {
        this(__bindingComponent, __root, ViewDataBinding.mapBindings(__bindingComponent, __root, 7, null, viewIdIndices));
    }

    private FragmentEngineOnDetailBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __rootViewChildren) {
        // A local field count of 1 makes field 0 the service model observable handled by
        // onFieldChange.
        super(__bindingComponent, __root, 1, (SdButtonWidget) __rootViewChildren[6], (SdButtonWidget) __rootViewChildren[5], (LinearLayout) __rootViewChildren[0]);
        this.enableSeparator = (View) __rootViewChildren[1];
        this.enableSeparator.setTag(null);
        this.enableLabel = (TextView) __rootViewChildren[2];
        this.enableLabel.setTag(null);
        this.disableSeparator = (View) __rootViewChildren[3];
        this.disableSeparator.setTag(null);
        this.disableLabel = (TextView) __rootViewChildren[4];
        this.disableLabel.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(__root);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR.all) sets bit 0 and returns true so a rebind is scheduled.
     * Other field ids return false.
     */
    private boolean onModelChanged(KitSeggiolinoServiceUiModel serviceModel1, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags to 2, which drops a pending model bit. The mask 3 in executeBindings still
     * rewrites the label on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        KitSeggiolinoServiceUiModel model = this.serviceModel;
        // Examples: flags 1 and 2 both give a nonzero mask, so the label text is rewritten in both
        // cases; flags 0 skips it.
        long modelDirty = 3L & dirtyFlags;
        String dividerColor = null;
        // Null is used when the mask is clear or no model is set; in the second case null reaches
        // the label.
        String serviceModelDescription = modelDirty != 0L && model != null ? model.getSummary() : null;
        long configurationDirty = dirtyFlags & 2L;
        String primaryTextColor;
        Font primaryFont;
        String backgroundColor;
        Font secondaryFont;
        // Configuration is consulted only when bit 1 is set. A missing Color or FontStyle leaves
        // the matching values null.
        if (configurationDirty != 0L) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (color != null) {
                backgroundColor = color.getBackgroundColor();
                dividerColor = color.getDividerColor();
                primaryTextColor = color.getPrimaryTextColor();
            } else {
                primaryTextColor = null;
                backgroundColor = null;
                dividerColor = null;
            }
            if (fontStyle != null) {
                secondaryFont = fontStyle.getSecondaryFont();
                primaryFont = fontStyle.getPrimaryFont();
            } else {
                primaryFont = null;
                secondaryFont = null;
            }
        } else {
            primaryTextColor = null;
            primaryFont = null;
            secondaryFont = null;
            backgroundColor = null;
        }
        // The separators share the divider color; the enable label gets the primary color and
        // font, while the disable label gets only the secondary font.
        if (configurationDirty != 0L) {
            CustomBindings.setBackgroundColor(this.enableSeparator, dividerColor);
            CustomBindings.setTextColor(this.enableLabel, primaryTextColor);
            CustomBindings.setTypeface(this.enableLabel, primaryFont);
            CustomBindings.setBackgroundColor(this.disableSeparator, dividerColor);
            CustomBindings.setTypeface(this.disableLabel, secondaryFont);
            CustomBindings.setBackgroundColor(this.rootLayout, backgroundColor);
        }
        if (modelDirty != 0L) {
            TextViewBindingAdapter.setText(this.disableLabel, serviceModelDescription);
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
            case 0 :
                return onModelChanged((KitSeggiolinoServiceUiModel) variable, bindingVariableFieldIndex);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
