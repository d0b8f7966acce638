/*
 * Exposes the received delegations RecyclerView and its empty-state TextView for fragment code.
 * FragmentDelegationsReceivedTabBindingImpl fills them from slots 1 and 2.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentDelegationsReceivedTabBinding extends ViewDataBinding {
    /**
     * Empty view
     */
    public final android.widget.TextView emptyView;
    /**
     * Received Delegation list
     */
    public final androidx.recyclerview.widget.RecyclerView receivedList;
    /**
     * The parameters take the list first and then the label, the reverse of the field order; the
     * Impl passes bindings[1] then bindings[2] to match.
     */
    protected FragmentDelegationsReceivedTabBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView receivedList
        , android.widget.TextView emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.receivedList = receivedList;
        this.emptyView = emptyView;
    }
}
