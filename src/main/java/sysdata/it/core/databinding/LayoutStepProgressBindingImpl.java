/*
 * Renders a StepProgressUiModel into a progress bar and a label inside a root LinearLayout. Bit
 * 0x1 marks a model change and bit 0x2 a full refresh. executeBindings takes a snapshot of the
 * bits and clears them, updates the progress and label text when either bit is set, and reapplies
 * the colours and font from Configuration only on a full refresh.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.BR;
import sysdata.it.core.ui.widget.model.StepProgressUiModel;

public class LayoutStepProgressBindingImpl extends LayoutStepProgressBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    /**
     * Kept privately because only this class sets its background colour.
     */
    private final android.widget.LinearLayout rootLayout;

    public LayoutStepProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                         View[] roots) {
        // Three tagged slots: 0 is the root layout, 1 the label and 2 the progress bar.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private LayoutStepProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root,
                                          Object[] bindings) {
        super(bindingComponent, root[0], 0, (android.widget.ProgressBar) bindings[2],
                (android.widget.TextView) bindings[1]);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.progressBar.setTag(null);
        this.labelView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(StepProgressUiModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORs in bit 0x1 and keeps any pending bits. Example: 0x2 left by the constructor
            // becomes 0x3.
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
        // No observable fields are tracked, so change callbacks are never handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock keeps a bit set during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StepProgressUiModel model = mModel;

        java.lang.String labelColorString = null;
        java.lang.String modelLabel = null;
        sysdata.it.core.repository.disk.Font fontStyleMediumBoldFont = null;
        java.lang.String backgroundColorString = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the label stays null.
            if (model != null) {
                modelLabel = model.getLabel();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {


            sysdata.it.core.repository.disk.FontStyle fontStyleObj = sysdata.it.core.repository.disk.Configuration.getFontStyle();
            sysdata.it.core.repository.disk.Color colorObj = sysdata.it.core.repository.disk.Configuration.getColor();


            // A null FontStyle or Color from Configuration leaves the matching values null, and
            // they are passed on as null.
            if (fontStyleObj != null) {
                fontStyleMediumBoldFont = fontStyleObj.getMediumBold();
            }
            if (colorObj != null) {
                labelColorString = colorObj.getNeutral();
                backgroundColorString = colorObj.getBrand2();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {


            // Background (brand2), label colour (neutral) and medium bold font come only from
            // Configuration, so a model-only change (0x1) leaves them as they were.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootLayout, backgroundColorString);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.labelView,
                    labelColorString);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.labelView, fontStyleMediumBoldFont);
        }
        if ((dirtyFlags & 0x3L) != 0) {


            // The model is passed as it is, which may be null, and the progress is recomputed on
            // both model changes and full refreshes.
            sysdata.it.core.ui.widget.view.StepProgressWidget.updateProgress(this.progressBar, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, modelLabel);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.StepProgressUiModel) variable);
            return true;
        }
        return false;
    }
}
