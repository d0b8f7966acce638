/*
 * Binds a FormFieldUiModel<Long, Object> and the global Configuration onto a date field made of an
 * icon, a title, helper text and an input box. setModel and invalidateAll only record bits in
 * mDirtyFlags under the instance lock and ask for a rebind. executeBindings later takes and clears
 * those bits and decides which views to refresh. Bit 0x1 means the model changed, and bit 0x2
 * means everything is redone, including the fonts and the icon tint read from Configuration.
 * Handling of the date input itself goes to DateField.bindEditText, which receives the whole
 * model.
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
import sysdata.it.core.ui.widget.view.DateField;

public class LayoutDateFieldBindingImpl extends LayoutDateFieldBinding {

    @Nullable
    private static final SparseIntArray sViewIds = null;
    /**
     * Starting at -1L marks every bit dirty until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LayoutDateFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five slots. Index 0 is the root RelativeLayout, and 1 to 4 are the icon, title, input
        // field and helper text that go to the base class.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, sViewIds));
    }

    private LayoutDateFieldBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4],
                (EditText) bindings[3]);
        // Clears the tag on each mapped view once it has been assigned to its field.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.helperText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        setRootTag(roots);
        // Schedules the first full bind, so fonts, tint and model values are applied even if
        // setModel is never called.
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable sysdata.it.core.ui.widget.model.FormFieldUiModel<java.lang.Long, java.lang.Object> model) {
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
        // Takes and clears the pending bits in one locked step, so a setModel that arrives during
        // the pass marks a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FormFieldUiModel<Long, Object> model = mModel;
        String iconTint;
        Font inputFont;
        Font labelFont;
        // 0x2: values taken from the global configuration
        if ((dirtyFlags & 0x2L) != 0L) {
            Color colors = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // The icon tint is the configured primary color. A missing Color or FontStyle leaves
            // the matching value null.
            iconTint = colors != null ? colors.getPrimaryColor() : null;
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
        // Example: after setModel alone, dirtyFlags is 0x1, so modelFlags is 0x1 and the model
        // block runs. If a pass starts with nothing pending, dirtyFlags is 0 and no view is
        // touched.
        long modelFlags = dirtyFlags & 0x3L;
        boolean hasFieldColor = false;
        String labelColor;
        String fieldColor;
        boolean hasLabelColor;
        int iconRes;
        String label;
        String helper;
        int iconVisibility;
        String hint;
        int helperVisibility;
        if (modelFlags != 0L) {
            boolean iconVisible;
            if (model != null) {
                iconRes = model.getIconRes();
                label = model.getErrorText();
                helper = model.getPattern();
                // The icon is shown only for a non-zero resource id; getIconRes() returning 0
                // gives GONE.
                iconVisible = model.getIconRes() != 0;
                // Both model color overrides stay null in each branch, so the checks below pick
                // the configured defaults.
                labelColor = null;
                hint = model.getType();
                fieldColor = null;
            } else {
                iconRes = 0;
                iconVisible = false;
                label = null;
                helper = null;
                labelColor = null;
                hint = null;
                fieldColor = null;
            }
            if (modelFlags != 0L) {
                dirtyFlags |= iconVisible ? 0x200L : 0x100L;
            }
            boolean helperMissing = helper == null;
            iconVisibility = iconVisible ? View.VISIBLE : View.GONE;
            hasLabelColor = labelColor != null;
            boolean fieldColorSet = fieldColor != null;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= helperMissing ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasLabelColor ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // A null field color adds 0x44 and a null label color adds 0x400. These bits are
                // what let the next block read the configured text and line colors.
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
            hint = null;
        }
        String textColor;
        String lineColor;
        // default colors are only needed where the model gives none
        if ((dirtyFlags & 0x444L) != 0L) {
            Color colors = Configuration.getColor();
            // 0x404 covers the text color for the label (0x400) and for the input (0x4). With both
            // overrides null, dirtyFlags holds 0x444, so the text color is read.
            if ((dirtyFlags & 0x404L) != 0L && colors != null) {
                textColor = colors.getTextColor();
            } else {
                textColor = null;
            }
            // 0x40 is set only with a null field color; it loads the configured line color used
            // for the input's background tint.
            lineColor = (dirtyFlags & 0x40L) != 0L && colors != null ? colors.getLineColor() : null;
        } else {
            lineColor = null;
            textColor = null;
        }
        long bindFlags = 0x3L & dirtyFlags;
        String inputTextColor;
        String inputLineColor;
        String labelTextColor;
        if (bindFlags != 0L) {
            // A field color from the model would win for both the input text and its tint;
            // otherwise the configured text and line colors apply.
            inputTextColor = hasFieldColor ? fieldColor : textColor;
            inputLineColor = hasFieldColor ? fieldColor : lineColor;
            labelTextColor = hasLabelColor ? labelColor : textColor;
        } else {
            inputTextColor = null;
            labelTextColor = null;
            inputLineColor = null;
        }
        if (bindFlags != 0L) {
            this.iconImage.setVisibility(iconVisibility);
            CustomBindings.setIcon(this.iconImage, iconRes);
            // The title shows the model's getErrorText() value. The helper shows getPattern() and
            // is GONE when that is null.
            TextViewBindingAdapter.setText(this.titleText, label);
            CustomBindings.setTextColor(this.titleText, labelTextColor);
            TextViewBindingAdapter.setText(this.helperText, helper);
            this.helperText.setVisibility(helperVisibility);
            // The hint comes from getType(). No value text is set here; DateField.bindEditText
            // gets the model, even when it is null.
            this.inputField.setHint(hint);
            DateField.bindEditText(this.inputField, model);
            CustomBindings.setBackgroundTint(this.inputField, inputLineColor);
            CustomBindings.setTextColor(this.inputField, inputTextColor);
        }
        // Fonts and the icon tint are applied only on a full invalidation, never on a model change
        // alone.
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
            setModel((sysdata.it.core.ui.widget.model.FormFieldUiModel<java.lang.Long, java.lang.Object>) variable);
            return true;
        }
        return false;
    }
}
