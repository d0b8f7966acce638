/*
 * Renders a SimpleDialogContentUiModel into a single message TextView. Bit 0x1 marks a model
 * change and bit 0x2 a full refresh. executeBindings takes a snapshot of the bits and clears them,
 * then sets the message text and colour whenever either bit is set. It applies the small bold font
 * from Configuration only on a full refresh.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.BR;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;

public class LayoutSimpleDialogContentBindingImpl extends LayoutSimpleDialogContentBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id; the single view comes from its binding tag.
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so a binding is pending until the constructor's invalidateAll
     * narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutSimpleDialogContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                View[] roots) {
        // Only one slot is mapped, and it holds the message view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
    }

    private LayoutSimpleDialogContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                 View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (android.widget.TextView) bindings[0]);

        this.messageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(SimpleDialogContentUiModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORs in bit 0x1 and keeps any bits already pending. Example: 0x2 pending after
            // construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x2, which satisfies both the 0x2 and the 0x3 checks
            // in executeBindings.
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
        // No observable fields are tracked, so change callbacks are never handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits inside the lock means a setModel call made during this pass schedules
        // a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SimpleDialogContentUiModel model = mModel;

        java.lang.String modelMessage = null;
        java.lang.String modelPrimaryText = null;
        sysdata.it.core.repository.disk.Font fontStyleSmallBoldFont = null;

        if ((dirtyFlags & 0x2L) != 0) {


            sysdata.it.core.repository.disk.FontStyle dataBindingUtilGetFontStyleFontStyleObj = sysdata.it.core.repository.disk.Configuration.getFontStyle();


            if (dataBindingUtilGetFontStyleFontStyleObj != null) {
                fontStyleSmallBoldFont = dataBindingUtilGetFontStyleFontStyleObj.getSmallBold();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves the message and colour values null, and they are passed to the
            // view as they are.
            if (model != null) {
                modelMessage = model.getMessage();
                modelPrimaryText = model.getPrimaryText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, modelMessage);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.messageView,
                    modelPrimaryText);
        }
        // The font depends only on Configuration, so it is applied only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {


            sysdata.it.core.ui.binding.CustomBindings.setFont(this.messageView, fontStyleSmallBoldFont);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable id is accepted; any other id returns false.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel) variable);
            return true;
        }
        return false;
    }
}
