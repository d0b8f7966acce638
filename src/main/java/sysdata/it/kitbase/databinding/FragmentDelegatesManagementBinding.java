/*
 * Gives fragments typed access to the six id-mapped views of the delegate management layout,
 * covering its buttons, its lists and the empty-state label.
 * FragmentDelegatesManagementBindingImpl casts each view from its binding array and passes them
 * here in constructor order. Every field is final, so the references are fixed for the life of the
 * binding.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentDelegatesManagementBinding extends ViewDataBinding {
    /**
     * Add button
     */
    public final sysdata.it.core.ui.widget.view.SdButtonWidget addNewButton;
    /**
     * Delegate manager container
     */
    public final android.widget.ScrollView managerContainer;
    /**
     * Delegate manager
     */
    public final sysdata.it.kitbase.ui.widget.view.DelegateListWidget delegatesWidget;
    /**
     * Delegation list
     */
    public final androidx.recyclerview.widget.RecyclerView delegationList;
    /**
     * Label
     */
    public final android.widget.TextView emptyDelegateLabel;
    /**
     * Remove button
     */
    public final sysdata.it.core.ui.widget.view.SdButtonWidget removeAllButton;
    /**
     * Argument order must match the casts in the Impl constructor. Swapping the two SdButtonWidget
     * arguments would still compile, yet addNewButton would then point at the remove button.
     */
    protected FragmentDelegatesManagementBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , sysdata.it.core.ui.widget.view.SdButtonWidget addNewButton
        , android.widget.ScrollView managerContainer
        , sysdata.it.kitbase.ui.widget.view.DelegateListWidget delegatesWidget
        , androidx.recyclerview.widget.RecyclerView delegationList
        , android.widget.TextView emptyDelegateLabel
        , sysdata.it.core.ui.widget.view.SdButtonWidget removeAllButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNewButton = addNewButton;
        this.managerContainer = managerContainer;
        this.delegatesWidget = delegatesWidget;
        this.delegationList = delegationList;
        this.emptyDelegateLabel = emptyDelegateLabel;
        this.removeAllButton = removeAllButton;
    }
}
