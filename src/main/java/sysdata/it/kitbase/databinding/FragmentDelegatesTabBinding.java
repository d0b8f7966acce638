/*
 * Exposes the root FrameLayout of the delegates tab layout as tabContainer.
 * FragmentDelegatesTabBindingImpl supplies it from bindings[0].
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentDelegatesTabBinding extends ViewDataBinding {
    /**
     * Root container
     */
    public final android.widget.FrameLayout tabContainer;
    protected FragmentDelegatesTabBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout tabContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabContainer = tabContainer;
    }
}
