/*
 * Declares the binding for a step progress layout: a public progress bar, a public label view and
 * the model a subclass renders.
 */
package sysdata.it.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.StepProgressUiModel;

public abstract class LayoutStepProgressBinding extends ViewDataBinding {
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView labelView;
    /**
     * Null until setModel is called; subclasses read it during their binding pass.
     */
    protected StepProgressUiModel mModel;

    protected LayoutStepProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ProgressBar progressBar, android.widget.TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.labelView = labelView;
    }

    /**
     * The implementation in this package stores the model and schedules a rebind.
     */
    public abstract void setModel(StepProgressUiModel model);
}
