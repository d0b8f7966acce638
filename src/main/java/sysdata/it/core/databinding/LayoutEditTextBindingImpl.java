/*
 * Binds a FormFieldUiModel<String, Object> and the global Configuration onto a text field made of
 * an icon, a title, helper text and an editable input. Changes are recorded as bits in mDirtyFlags
 * under the instance lock: 0x1 from setModel and 0x2 from invalidateAll. executeBindings consumes
 * them later. The model's value, hint and labels are refreshed for either bit, while the fonts and
 * the icon tint, here the configured secondary color, are refreshed only for 0x2. The input's
 * value is set first, and then EditTextField.bindEditText receives the model.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.view.EditTextField;

public class LayoutEditTextBindingImpl extends LayoutEditTextBinding {

    @Nullable
    private static final SparseIntArray sViewIds = null;
    /**
     * Starting at -1L marks every bit dirty until the constructor's invalidateAll resets it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LayoutEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slot 0 is the root RelativeLayout. Slots 1 to 4 are the title, input field, helper and
        // icon, reordered for the base constructor.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, sViewIds));
    }

    private LayoutEditTextBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[3],
                (EditText) bindings[2]);
        // Clears each mapped view's tag after its field is assigned.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.helperText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        setRootTag(roots);
        // Schedules the first full bind, so styling and any model values reach the views without a
        // setModel call.
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable sysdata.it.core.ui.widget.model.FormFieldUiModel<java.lang.String, java.lang.Object> model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so a change made during binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FormFieldUiModel<String, Object> model = mModel;
        String iconTint;
        Font inputFont;
        Font labelFont;
        // 0x2: values taken from the global configuration
        if ((dirtyFlags & 0x2L) != 0L) {
            Color colors = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // Unlike the date field, the icon tint here is the configured secondary color. Null
            // Color or FontStyle objects leave the values null.
            iconTint = colors != null ? colors.getSecondaryColor() : null;
            if (fontStyle != null) {
                inputFont = fontStyle.getBodyFont();
                labelFont = fontStyle.getLabelFont();
            } else {
                labelFont = null;
                inputFont = null;
            }
        } else {
            iconTint = null;
            labelFont = null;
            inputFont = null;
        }
        // Example: with only 0x1 pending, modelFlags is 0x1 and the model is read. With 0 pending,
        // every view is left as it is.
        long modelFlags = dirtyFlags & 0x3L;
        boolean hasFieldColor = false;
        String labelColor;
        String fieldColor;
        boolean hasLabelColor;
        int iconRes;
        String label;
        String helper;
        int iconVisibility;
        String value;
        String hint;
        int helperVisibility;
        if (modelFlags != 0L) {
            boolean iconVisible;
            if (model != null) {
                iconRes = model.getIconRes();
                label = model.getErrorText();
                helper = model.getPattern();
                // Both color overrides are null in each branch, so the configured colors are the
                // ones applied below.
                labelColor = null;
                // A getIconRes() of 0 makes the icon GONE; any other id shows it.
                iconVisible = model.getIconRes() != 0;
                value = model.getValue();
                hint = model.getType();
                fieldColor = null;
            } else {
                iconRes = 0;
                iconVisible = false;
                label = null;
                helper = null;
                labelColor = null;
                value = null;
                hint = null;
                fieldColor = null;
            }
            if (modelFlags != 0L) {
                dirtyFlags |= iconVisible ? 0x200L : 0x100L;
            }
            boolean helperMissing = helper == null;
            hasLabelColor = labelColor != null;
            iconVisibility = iconVisible ? View.VISIBLE : View.GONE;
            boolean fieldColorSet = fieldColor != null;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= helperMissing ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasLabelColor ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // Null overrides add 0x400 (label) and 0x44 (input). Together these make
                // dirtyFlags hold 0x444, which enables the configured color lookup below.
                dirtyFlags |= fieldColorSet ? 0x88L : 0x44L;
            }
            helperVisibility = helperMissing ? View.GONE : View.VISIBLE;
            hasFieldColor = fieldColorSet;
        } else {
            iconVisibility = 0;
            iconRes = 0;
            helperVisibility = 0;
            hasLabelColor = false;
            label = null;
            labelColor = null;
            fieldColor = null;
            helper = null;
            value = null;
            hint = null;
        }
        String textColor;
        String lineColor;
        // default colors are only needed where the model gives none
        if ((dirtyFlags & 0x444L) != 0L) {
            Color colors = Configuration.getColor();
            // 0x404 asks for the text color, used by the label (0x400) and the input (0x4). 0x40
            // asks for the line color used to tint the input.
            if ((dirtyFlags & 0x404L) != 0L && colors != null) {
                textColor = colors.getTextColor();
            } else {
                textColor = null;
            }
            lineColor = (dirtyFlags & 0x40L) != 0L && colors != null ? colors.getLineColor() : null;
        } else {
            lineColor = null;
            textColor = null;
        }
        long bindFlags = 0x3L & dirtyFlags;
        String inputTextColor;
        String labelTextColor;
        String inputLineColor;
        if (bindFlags != 0L) {
            // A model field color would override both the input's text color and its background
            // tint; otherwise the configured values are used.
            inputTextColor = hasFieldColor ? fieldColor : textColor;
            labelTextColor = hasLabelColor ? labelColor : textColor;
            inputLineColor = hasFieldColor ? fieldColor : lineColor;
        } else {
            inputTextColor = null;
            labelTextColor = null;
            inputLineColor = null;
        }
        if (bindFlags != 0L) {
            this.iconImage.setVisibility(iconVisibility);
            CustomBindings.setIcon(this.iconImage, iconRes);
            // The title shows getErrorText(). The helper shows getPattern() and becomes GONE when
            // that is null.
            TextViewBindingAdapter.setText(this.titleText, label);
            CustomBindings.setTextColor(this.titleText, labelTextColor);
            TextViewBindingAdapter.setText(this.helperText, helper);
            this.helperText.setVisibility(helperVisibility);
            this.inputField.setHint(hint);
            // The value is placed before EditTextField.bindEditText runs, so that call sees the
            // field already filled. The hint comes from getType().
            TextViewBindingAdapter.setText(this.inputField, value);
            EditTextField.bindEditText(this.inputField, model);
            CustomBindings.setBackgroundTint(this.inputField, inputLineColor);
            CustomBindings.setTextColor(this.inputField, inputTextColor);
        }
        // Fonts and the secondary-color tint are refreshed only when 0x2 was pending.
        if ((dirtyFlags & 0x2L) != 0L) {
            CustomBindings.setImageTint(this.iconImage, iconTint);
            CustomBindings.setFont(this.titleText, labelFont);
            CustomBindings.setFont(this.helperText, labelFont);
            CustomBindings.setFont(this.inputField, inputFont);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.FormFieldUiModel<java.lang.String, java.lang.Object>) variable);
            return true;
        }
        return false;
    }
}
