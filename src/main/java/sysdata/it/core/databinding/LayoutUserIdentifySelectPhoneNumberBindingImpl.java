/*
 * Binds the phone-number selection layout to a FormFieldUiModel and to the global Configuration
 * colors and fonts. setModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes
 * and clears these bits under the instance lock, reads the error text, pattern and prefix from the
 * model, and writes them to the label and hint. It applies Configuration fonts and the separator
 * color only for 0x2. Extra bits added to the local copy decide whether the label color needs the
 * configured text color. The spinner, box, field and button views are only located for callers.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public class LayoutUserIdentifySelectPhoneNumberBindingImpl extends LayoutUserIdentifySelectPhoneNumberBinding {

    /**
     * These four views carry ids rather than binding tags, so they are placed in slots 4 to 7,
     * after the tagged slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.phone_numbers_field, 4);
        viewIds.put(R.id.phone_numbers_box, 5);
        viewIds.put(R.id.phone_numbers_spinner, 6);
        viewIds.put(R.id.send_sms_button, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    /**
     * Tagged views that the base class does not expose. The separator takes the configured
     * placeholder color as its background.
     */
    private final LinearLayout rootLayout;

    private final View separator;

    public LayoutUserIdentifySelectPhoneNumberBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 8 slots: tagged views 0 to 3 plus the four id-mapped views.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, null, viewIds));
    }

    private LayoutUserIdentifySelectPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast must match the slot of the view in the layout. Slot 2 (separator) and slot 0
        // (root) are kept locally below.
        super(bindingComponent, roots[0], 0, (TextView) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[5], (RelativeLayout) bindings[4], (AppCompatSpinner) bindings[6], (SdButtonWidget) bindings[7]);
        this.labelView.setTag(null);
        this.hintView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[2];
        this.separator.setTag(null);
        setRootTag(roots);
        // Schedules the first full bind with bit 0x2.
        this.invalidateAll();
    }

    @Override
    public void setModel(@Nullable FormFieldUiModel<String, SpinnerItem> variable) {
        this.model = variable;
        // Setting the bit under the lock prevents a concurrent executeBindings snapshot from
        // dropping it. OR keeps a pending 0x2.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 and drops a pending 0x1; 0x2 still passes the 0x3 mask, so the model
            // values are rebound too.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear: a model set while binding raises a new bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormFieldUiModel<String, SpinnerItem> model = this.model;

        String fontStyleModelColorPlaceholder = null;
        Font fontStyleModelFontStyleSmallBold = null;
        String androidXDatabindingViewDataBindingSafeUnboxModelErrorText = null;
        String androidXDatabindingViewDataBindingSafeUnboxModelPattern = null;
        String modelPrefix = null;
        int androidXDatabindingViewDataBindingSafeUnboxModelPatternViewGONEViewVISIBLE = 0;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelPrefixModelTextColor = false;
        String modelPrefixModelTextColor = null;

        // Configuration is read only on a full invalidation. After setModel alone (dirty 0x1), 0x1
        // & 0x2 = 0, so fonts and the separator keep their earlier values.
        long fontStyleFlag = dirtyFlags & 0x2L;

        if (fontStyleFlag != 0) {
            Color configurationColor = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (configurationColor != null)
                fontStyleModelColorPlaceholder = configurationColor.getPlaceholder();
            if (fontStyle != null)
                fontStyleModelFontStyleSmallBold = fontStyle.getSmallBold();
        }
        // Either bit rebinds the model values. For example, 0x2 & 0x3 = 2 is nonzero.
        long modelFlag = dirtyFlags & 0x3L;

        if (modelFlag != 0) {

            // A null model leaves error text, pattern and prefix null, so the hint becomes GONE
            // and the label uses the configured text color.
            if (model != null) {
                androidXDatabindingViewDataBindingSafeUnboxModelErrorText = model.getErrorText();
                androidXDatabindingViewDataBindingSafeUnboxModelPattern = model.getPattern();
                modelPrefix = model.getPrefix();
            }

            boolean patternNull = androidXDatabindingViewDataBindingSafeUnboxModelPattern == null;

            boolean prefixNull = modelPrefix == null;

            if (modelFlag != 0) {
                if (patternNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {

                // without a prefix the label falls back to the configured text color
                if (prefixNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // The hint is shown only when the model has a pattern.
            if (patternNull) {
                androidXDatabindingViewDataBindingSafeUnboxModelPatternViewGONEViewVISIBLE = View.GONE;
            } else {
                androidXDatabindingViewDataBindingSafeUnboxModelPatternViewGONEViewVISIBLE = View.VISIBLE;
            }
            androidXDatabindingViewDataBindingSafeUnboxModelPrefixModelTextColor = !prefixNull;

        }

        // Bit 0x10 exists only in the local copy, set above when the model block ran with a null
        // prefix. For example, setModel with a null prefix turns 0x1 into 0x11 here, so the
        // configured text color is read. With a prefix it is never fetched.
        if ((dirtyFlags & 0x10L) != 0) {
            Color colorPtr = Configuration.getColor();
            if (colorPtr != null)
                modelPrefixModelTextColor = colorPtr.getText();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, androidXDatabindingViewDataBindingSafeUnboxModelErrorText);
            // Takes the model prefix when present, otherwise the configured text color read above,
            // which is null if Configuration has no Color.
            CustomBindings.setTextColor(this.labelView, androidXDatabindingViewDataBindingSafeUnboxModelPrefixModelTextColor ? modelPrefix : modelPrefixModelTextColor);
            TextViewBindingAdapter.setText(this.hintView, androidXDatabindingViewDataBindingSafeUnboxModelPattern);
            this.hintView.setVisibility(androidXDatabindingViewDataBindingSafeUnboxModelPatternViewGONEViewVISIBLE);
        }
        // Applied only for 0x2, using the values read at the top of the pass. Null Configuration
        // objects pass null through.
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindings.setFont(this.labelView, fontStyleModelFontStyleSmallBold);
            CustomBindings.setFont(this.hintView, fontStyleModelFontStyleSmallBold);
            CustomBindings.setBackgroundColor(this.separator, fontStyleModelColorPlaceholder);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return 0 != dirtyFlags;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 local fields), so there is never a field change
        // to report.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only the model id is accepted. A wrongly typed value throws ClassCastException, and any
        // other id returns false.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.FormFieldUiModel<String, SpinnerItem>) variable);
            return true;
        }
        return false;
    }
}
