/*
 * Binds the car-moved engine-off detail layout, combining colors and fonts from the static
 * Configuration with the summary text of the service model. Notifications for local field 0 go
 * from onFieldChange to onModelChanged, which sets bit 0. invalidateAll sets bit 1.
 * executeBindings snapshots and clears the flags under the lock, restyles the views when bit 1 is
 * set, and writes the model's summary into the disable label whenever either bit is set.
 * setVariable accepts nothing.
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

public class FragmentCarMovedEngineOffDetailBindingImpl extends FragmentCarMovedEngineOffDetailBinding  {

    private static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        // The two buttons carry no binding tag and are found by id into slots 5 and 6, after the
        // tagged root (0), separators (1 and 3) and labels (2 and 4).
        viewIdIndices.put(R.id.enable_button, 5);
        viewIdIndices.put(R.id.disable_button, 6);
    }
    // bit 0: service model changed, bit 1: configuration
    private long dirtyFlags = -1L;
    private final View enableSeparator;
    private final TextView enableLabel;
    private final View disableSeparator;
    private final TextView disableLabel;

    public FragmentCarMovedEngineOffDetailBindingImpl(DataBindingComponent __bindingComponent, View __root) {
        // Seven slots cover indices 0 to 6.
        this(__bindingComponent, __root, ViewDataBinding.mapBindings(__bindingComponent, __root, 7, null, viewIdIndices));
    }

    private FragmentCarMovedEngineOffDetailBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __rootViewChildren) {
        // A local field count of 1 reserves field 0 for the service model observable that
        // onFieldChange routes.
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
     * Reacts only to a whole-object change (BR.all). It sets bit 0 and returns true so a rebind
     * follows; any other field id returns false and leaves the flags unchanged.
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
     * Sets the flags to 2, the configuration bit alone. The label text is still rewritten on the
     * next pass because executeBindings tests the model with mask 3.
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
        // Mask 3 covers both bits, so the text is refreshed for flags 1 (model), 2 (configuration)
        // or 3 (both).
        long modelDirty = 3L & dirtyFlags;
        String dividerColor = null;
        // The summary is read only when that mask matches and a model is set. With a dirty mask
        // and a null model, null is written to the label.
        String serviceModelDescription = modelDirty != 0L && model != null ? model.getSummary() : null;
        long configurationDirty = dirtyFlags & 2L;
        String primaryTextColor;
        Font primaryFont;
        String backgroundColor;
        Font secondaryFont;
        // Configuration is read only when bit 1 is set. A null Color or FontStyle gives null
        // values to the views that depend on it.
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
        // Both separators get the divider color and the enable label gets the primary color and
        // font. The disable label gets only the secondary font, and the root gets the background
        // color.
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
        // Only local field 0 is routed; any other id reports no change.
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
