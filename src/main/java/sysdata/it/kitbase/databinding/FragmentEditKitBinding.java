/*
 * Exposes the root FrameLayout of the kit editing layout as editContainer, supplied from
 * bindings[0] by FragmentEditKitBindingImpl.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentEditKitBinding extends ViewDataBinding {
    /**
     * Root container
     */
    public final android.widget.FrameLayout editContainer;
    protected FragmentEditKitBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout editContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editContainer = editContainer;
    }
}
