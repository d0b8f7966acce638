/*
 * Exposes the root FrameLayout of the service management layout as serviceContainer.
 * FragmentManageServiceBindingImpl supplies it from bindings[0].
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentManageServiceBinding extends ViewDataBinding {
    /**
     * Root container
     */
    public final android.widget.FrameLayout serviceContainer;
    protected FragmentManageServiceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout serviceContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceContainer = serviceContainer;
    }
}
