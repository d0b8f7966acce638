/*
 * Shows a Boolean-valued FormFieldUiModel in a consent row. setModel and invalidateAll set dirty
 * bits and request a rebind. executeBindings uses the model's pattern as the label text and hides
 * the label when the pattern is null. It colors the checkbox with the default text color from
 * Configuration and applies fonts from the Configuration font style on a full rebind.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;

public class LayoutPrivacyFieldBindingImpl extends LayoutPrivacyFieldBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The privacy_text view is mapped to slot 3 by its id rather than through a binding tag,
        // and this class binds no value to it.
        sViewsWithIds.put(R.id.privacy_text, 3);
    }

    // 0x1: model changed, 0x2: full rebind requested, 0x4: default text color needed
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutPrivacyFieldBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views
    ) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 4, null,
                sViewsWithIds));
    }

    private LayoutPrivacyFieldBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views,
            Object[] bindings
    ) {
        // The slots map as 0 the LinearLayout root, 1 the checkbox, 2 the label and 3 the privacy
        // text.
        super(bindingComponent, views[0], 0, (TextView) bindings[2],
                (AppCompatCheckBox) bindings[1], (TextView) bindings[3]);
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void setModel(FormFieldUiModel<Boolean, Object> model) {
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

        FormFieldUiModel<Boolean, Object> model = this.model;
        long modelDirty = dirtyFlags & 0x3L;
        String modelHint = null;
        String modelTextColor = null;
        int hintVisibility = View.VISIBLE;
        boolean hasTextColor = false;

        if (modelDirty != 0) {
            if (model != null) {
                // The pattern becomes the label text; a null pattern, or a null model, sets the
                // label to GONE.
                modelHint = model.getPattern();
                // The model color is fixed to null, so hasTextColor stays false and bit 0x4 is
                // chosen below.
                modelTextColor = null;
            }
            boolean hintMissing = modelHint == null;
            hasTextColor = modelTextColor != null;
            dirtyFlags |= hintMissing ? 0x20L : 0x10L;
            // Bit 0x4, meaning that no model color is present, is what makes the Configuration
            // color read happen below.
            dirtyFlags |= hasTextColor ? 0x8L : 0x4L;
            if (hintMissing) {
                hintVisibility = View.GONE;
            }
        }

        long styleDirty = dirtyFlags & 0x2L;
        Font checkBoxFont = null;
        Font labelFont = null;
        if (styleDirty != 0) {
            FontStyle style = Configuration.getFontStyle();
            if (style != null) {
                checkBoxFont = style.getSmallRegular();
                labelFont = style.getSmallBold();
            }
        }

        String defaultTextColor = null;
        // Configuration.getColor() is read only when bit 0x4 was chosen. If it returns null, the
        // checkbox gets a null color.
        if ((dirtyFlags & 0x4L) != 0) {
            Color color = Configuration.getColor();
            if (color != null) {
                defaultTextColor = color.getTextColor();
            }
        }

        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0) {
            // The model color is kept when present and otherwise replaced by the default. The else
            // branch only runs when nothing is bound.
            if (!hasTextColor) {
                modelTextColor = defaultTextColor;
            }
        } else {
            modelTextColor = null;
        }

        if (bindDirty != 0) {
            TextViewBindingAdapter.setText(this.label, modelHint);
            this.label.setVisibility(hintVisibility);
            // The resolved color goes to the checkbox, not to the label.
            CustomBindings.bindTextColor(this.checkBox, modelTextColor);
        }
        if (styleDirty != 0) {
            // The label uses the small bold font and the checkbox the small regular font.
            CustomBindings.bindFont(this.label, labelFont);
            CustomBindings.bindFont(this.checkBox, checkBoxFont);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set.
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
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            // The cast is unchecked at runtime, so a FormFieldUiModel with other type arguments is
            // not rejected here.
            setModel((sysdata.it.core.ui.widget.model.FormFieldUiModel<Boolean, Object>) variable);
            return true;
        }
        return false;
    }
}
