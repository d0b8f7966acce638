/*
 * Renders a ToggleUiModel into a switch, a label and a root LinearLayout. Bit 0x1 marks a model
 * change and bit 0x2 a full refresh. executeBindings takes a snapshot of the bits and clears them.
 * It applies the checked state, the enabled state, the row alpha and the label text when either
 * bit is set, and the label colour and font from Configuration only on a full refresh.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.BR;
import sysdata.it.core.ui.widget.model.ToggleUiModel;

public class LayoutToggleBindingImpl extends LayoutToggleBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public LayoutToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Three tagged slots: 0 is the root layout, 1 the label and 2 the switch.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private LayoutToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root,
                                    Object[] bindings) {
        super(bindingComponent, root[0], 0, (android.widget.LinearLayout) bindings[0],
                (androidx.appcompat.widget.SwitchCompat) bindings[2], (android.widget.TextView) bindings[1]);

        this.rootLayout.setTag(null);

        this.toggle.setTag(null);
        this.labelView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(ToggleUiModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORs in bit 0x1 and keeps any pending bits. Example: 0x2 after construction becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x2, which passes every check in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the bits under the lock keeps a bit set during this pass for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ToggleUiModel model = mModel;

        boolean modelIsEnabled = false;
        sysdata.it.core.repository.disk.FontStyle fontStyleObj = null;
        java.lang.String modelOffLabel = null;
        boolean modelIsChecked = false;
        float modelIsEnabledOneDescriptionValueFOne = 0.0f;
        sysdata.it.core.repository.disk.Color colorObj = null;
        java.lang.String labelColorString = null;
        sysdata.it.core.repository.disk.Font fontStyleSmallBoldFont = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves the switch unchecked and disabled with a null label.
            if (model != null) {
                modelOffLabel = model.getOffLabel();
                modelIsEnabled = model.isEnabled();
                modelIsChecked = model.isChecked();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsEnabled) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // An enabled row is fully opaque (1.0) and a disabled one is dimmed to 0.5. Example: a
            // null model counts as disabled, so the row shows at 0.5.
            modelIsEnabledOneDescriptionValueFOne = ((modelIsEnabled) ? ((float) 1) : ((float) 0.5));
        }
        if ((dirtyFlags & 0x2L) != 0) {


            colorObj = sysdata.it.core.repository.disk.Configuration.getColor();
            fontStyleObj = sysdata.it.core.repository.disk.Configuration.getFontStyle();


            // A null Color or FontStyle leaves the label colour or font null, and it is passed on
            // as null.
            if (colorObj != null) {
                labelColorString = colorObj.getBrand2();
            }
            if (fontStyleObj != null) {
                fontStyleSmallBoldFont = fontStyleObj.getSmallBold();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {


            // View.setAlpha exists only from API level 11, so earlier builds skip the dimming.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(modelIsEnabledOneDescriptionValueFOne);
            }
            // The checked state is written before the switch is enabled or disabled, and both
            // follow the model on every pass that has either bit set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, modelIsChecked);
            this.toggle.setEnabled(modelIsEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, modelOffLabel);
        }
        // The label colour (brand2) and small bold font come only from Configuration, so they are
        // reapplied only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {


            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.labelView,
                    labelColorString);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.labelView, fontStyleSmallBoldFont);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable id is accepted; any other id returns false.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.ToggleUiModel) variable);
            return true;
        }
        return false;
    }
}
