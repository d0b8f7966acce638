/*
 * Shows a String-valued FormFieldUiModel in a number-field row. setModel and invalidateAll mark
 * dirty bits and request a rebind. executeBindings reads the icon, error text, pattern, value and
 * placeholder from the model. It picks colors, falling back to those in Configuration, and then
 * passes the EditText and model to NumberField.configureEditText. Fonts are reapplied only on a
 * full rebind (bit 0x2).
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.view.NumberField;

public class LayoutNumberFieldBindingImpl extends LayoutNumberFieldBinding {

    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: model changed, 0x2: full rebind requested; higher bits select the default colors
    private long mDirtyFlags = -1L;
    /**
     * The RelativeLayout at slot 0 has no public field; this reference is kept only so that its
     * tag can be cleared.
     */
    private final RelativeLayout mboundView0;

    public LayoutNumberFieldBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views
    ) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 5, null,
                sViewsWithIds));
    }

    private LayoutNumberFieldBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views,
            Object[] bindings
    ) {
        // The slots map as 1 icon, 2 label, 3 input and 4 hint; the superclass receives the hint
        // (slot 4) before the input (slot 3).
        super(bindingComponent, views[0], 0, (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[4],
                (EditText) bindings[3]);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.hint.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.input.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void setModel(FormFieldUiModel<String, Object> model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FormFieldUiModel<String, Object> model = this.model;
        long modelDirty = dirtyFlags & 0x3L;
        int modelIconResource = 0;
        String modelLabel = null;
        String modelHint = null;
        String modelTextColor = null;
        String modelValue = null;
        String modelPlaceholder = null;
        String modelInputColor = null;
        int iconVisibility = View.VISIBLE;
        int hintVisibility = View.VISIBLE;
        boolean hasTextColor = false;
        boolean hasInputColor = false;

        if (modelDirty != 0) {
            boolean hasIcon = false;
            if (model != null) {
                modelIconResource = model.getIconRes();
                // The error text is used both as the label's text and as the icon's content
                // description.
                modelLabel = model.getErrorText();
                modelHint = model.getPattern();
                // A resource id of 0 counts as no icon, and the icon is then set to GONE.
                hasIcon = model.getIconRes() != 0;
                // Both model color values are fixed to null, so hasTextColor and hasInputColor end
                // up false and the Configuration defaults are picked below.
                modelTextColor = null;
                modelValue = model.getValue();
                modelPlaceholder = model.getPlaceholder();
                modelInputColor = null;
            }
            dirtyFlags |= hasIcon ? 0x200L : 0x100L;
            // A null pattern hides the hint view; a non-null pattern becomes the hint's text.
            boolean hintMissing = modelHint == null;
            iconVisibility = hasIcon ? View.VISIBLE : View.GONE;
            hasTextColor = modelTextColor != null;
            hasInputColor = modelInputColor != null;
            dirtyFlags |= hintMissing ? 0x20L : 0x10L;
            dirtyFlags |= hasTextColor ? 0x800L : 0x400L;
            // These branch bits decide which default colors are fetched next: 0x4 and 0x40 come
            // with no input color, and 0x400 comes with no label color.
            dirtyFlags |= hasInputColor ? 0x88L : 0x44L;
            if (hintMissing) {
                hintVisibility = View.GONE;
            }
        }

        long styleDirty = dirtyFlags & 0x2L;
        Font regularFont = null;
        Font boldFont = null;
        if (styleDirty != 0) {
            FontStyle style = Configuration.getFontStyle();
            if (style != null) {
                regularFont = style.getSmallRegular();
                boldFont = style.getSmallBold();
            }
        }

        // default colors are read only when the model gives none
        String defaultTextColor = null;
        String defaultHintColor = null;
        // Example: with both model colors null, bits 0x44 and 0x400 are set. Both 0x404 and 0x40
        // then match, so the default text and hint colors are both read. Configuration.getColor()
        // is not called when no bit in 0x444 is set.
        if ((dirtyFlags & 0x444L) != 0) {
            Color color = Configuration.getColor();
            if ((dirtyFlags & 0x404L) != 0 && color != null) {
                defaultTextColor = color.getTextColor();
            }
            if ((dirtyFlags & 0x40L) != 0 && color != null) {
                defaultHintColor = color.getHintColor();
            }
        }

        long bindDirty = dirtyFlags & 0x3L;
        String inputTextColor = null;
        String inputHintColor = null;
        String labelColor = null;
        if (bindDirty != 0) {
            // The input text falls back to the default text color, the input hint to the default
            // hint color, and the label to the default text color.
            inputTextColor = hasInputColor ? modelInputColor : defaultTextColor;
            inputHintColor = hasInputColor ? modelInputColor : defaultHintColor;
            labelColor = hasTextColor ? modelTextColor : defaultTextColor;
        }

        if (bindDirty != 0) {
            this.icon.setVisibility(iconVisibility);
            CustomBindings.bindIconResource(this.icon, modelIconResource);
            CustomBindings.bindIconContentDescription(this.icon, modelLabel);
            TextViewBindingAdapter.setText(this.label, modelLabel);
            CustomBindings.bindTextColor(this.label, labelColor);
            TextViewBindingAdapter.setText(this.hint, modelHint);
            this.hint.setVisibility(hintVisibility);
            this.input.setHint(modelPlaceholder);
            TextViewBindingAdapter.setText(this.input, modelValue);
            CustomBindings.bindHintColor(this.input, inputHintColor);
            // configureEditText receives the full model, which may be null. It runs after the text
            // and hint color are set and before the text color is applied.
            NumberField.configureEditText(this.input, model);
            CustomBindings.bindTextColor(this.input, inputTextColor);
        }
        if (styleDirty != 0) {
            // The label and hint use the small bold font and the input uses the small regular
            // font; all three are null if the font style is null.
            CustomBindings.bindFont(this.label, boldFont);
            CustomBindings.bindFont(this.hint, boldFont);
            CustomBindings.bindFont(this.input, regularFont);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit awaits the next executeBindings pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // No observable fields are registered (count 0), so field changes never cause a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            // The cast is unchecked because generic arguments are not verified at runtime. A
            // FormFieldUiModel with other type arguments passes here and only fails later, if at
            // all.
            setModel((sysdata.it.core.ui.widget.model.FormFieldUiModel<String, Object>) variable);
            return true;
        }
        return false;
    }
}
