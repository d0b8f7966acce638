/*
 * Declares the binding for a toggle row: a public root layout, a SwitchCompat and a label view,
 * plus the model a subclass renders.
 */
package sysdata.it.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.ToggleUiModel;

public abstract class LayoutToggleBinding extends ViewDataBinding {
    /**
     * All three views are public and final, assigned once by the constructor.
     */
    public final android.widget.LinearLayout rootLayout;
    public final androidx.appcompat.widget.SwitchCompat toggle;
    public final android.widget.TextView labelView;
    /**
     * Null until setModel is called; the binding pass reads it.
     */
    protected ToggleUiModel mModel;

    protected LayoutToggleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout rootLayout, androidx.appcompat.widget.SwitchCompat toggle
            , android.widget.TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toggle = toggle;
        this.labelView = labelView;
    }

    /**
     * The implementation in this package stores the model and schedules a rebind.
     */
    public abstract void setModel(ToggleUiModel model);
}
