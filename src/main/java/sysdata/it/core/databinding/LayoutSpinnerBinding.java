/*
 * Declares the binding for a layout made of one AppCompatSpinner, exposing it as a public final
 * field set once by the constructor.
 */
package sysdata.it.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSpinnerBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatSpinner spinner;

    protected LayoutSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatSpinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }
}
