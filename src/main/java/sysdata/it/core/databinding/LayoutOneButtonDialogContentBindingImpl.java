/*
 * Shows a OneButtonDialogContentUiModel in a dialog body with a title and a message. setModel and
 * invalidateAll set dirty bits under the lock and request a rebind. executeBindings copies the
 * text and colors from the model into the two text views and, on a full rebind, applies fonts from
 * the Configuration font style. The button view receives no values from this class.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public class LayoutOneButtonDialogContentBindingImpl extends LayoutOneButtonDialogContentBinding {

    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LayoutOneButtonDialogContentBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views
    ) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, null,
                sViewsWithIds));
    }

    private LayoutOneButtonDialogContentBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views,
            Object[] bindings
    ) {
        // Slot 0 is the message, slot 1 the title and slot 2 the button.
        super(bindingComponent, views[0], 0, (TextView) bindings[1],
                (SdButtonWidget) bindings[2], (TextView) bindings[0]);
        this.title.setTag(null);
        this.button.setTag(null);
        this.message.setTag(null);
        setRootTag(views);
        // Setting bit 0x2 makes the first pass bind both the model values and the fonts.
        invalidateAll();
    }

    @Override
    public void setModel(OneButtonDialogContentUiModel model) {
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
            // The flags are cleared under the lock so that a setModel arriving mid-pass sets new
            // bits and schedules another pass.
            mDirtyFlags = 0;
        }

        String modelTitle = null;
        String modelTitleColor = null;
        String modelContentColor = null;
        String modelContent = null;
        OneButtonDialogContentUiModel model = this.model;
        long modelDirty = dirtyFlags & 0x3L;

        // With a null model, all four strings stay null, so the title and message text and colors
        // are bound as null.
        if (modelDirty != 0 && model != null) {
            // The title text comes from getButtonText. Both colors come from getPrimaryButtonText,
            // and the message text comes from getExtraText.
            modelTitle = model.getButtonText();
            modelContentColor = model.getPrimaryButtonText();
            modelContent = model.getExtraText();
            modelTitleColor = model.getPrimaryButtonText();
        }

        long styleDirty = dirtyFlags & 0x2L;
        Font titleFont = null;
        Font messageFont = null;
        if (styleDirty != 0) {
            FontStyle style = Configuration.getFontStyle();
            if (style != null) {
                // The message uses the medium bold font and the title the small regular font; both
                // are null if the font style is null.
                messageFont = style.getMediumBold();
                titleFont = style.getSmallRegular();
            }
        }

        // Either bit 0x1 or 0x2 triggers this, so a full rebind also rewrites the texts.
        if (modelDirty != 0) {
            TextViewBindingAdapter.setText(this.title, modelTitle);
            CustomBindings.bindTextColor(this.title, modelTitleColor);
            TextViewBindingAdapter.setText(this.message, modelContent);
            CustomBindings.bindTextColor(this.message, modelContentColor);
        }
        if (styleDirty != 0) {
            CustomBindings.bindFont(this.title, titleFont);
            CustomBindings.bindFont(this.message, messageFont);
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
        // Only the model id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel) variable);
            return true;
        }
        return false;
    }
}
