/*
 * Exposes the add-delegate button and the delegates RecyclerView of the delegate list layout as
 * public final fields. FragmentDelegateListBindingImpl fills them once from its mapped views.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentDelegateListBinding extends ViewDataBinding {
    /**
     * The button to add new delegation
     */
    public final sysdata.it.core.ui.widget.view.SdButtonWidget addDelegateButton;
    /**
     * The list of delegates
     */
    public final androidx.recyclerview.widget.RecyclerView delegatesList;
    /**
     * Only the two id-mapped views are passed up; the scroll container and background layout stay
     * private to the Impl.
     */
    protected FragmentDelegateListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , sysdata.it.core.ui.widget.view.SdButtonWidget addDelegateButton
        , androidx.recyclerview.widget.RecyclerView delegatesList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDelegateButton = addDelegateButton;
        this.delegatesList = delegatesList;
    }
}
