/*
 * Exposes the notifications RecyclerView and the save button of the notifications manager layout
 * as public final fields. FragmentNotificationsManagerBindingImpl fills them from slots 1 and 2.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentNotificationsManagerBinding extends ViewDataBinding {
    /**
     * The list of notifications
     */
    public final androidx.recyclerview.widget.RecyclerView notificationsList;
    /**
     * Button that allow to save modifications
     */
    public final sysdata.it.core.ui.widget.view.SdButtonWidget saveButton;
    /**
     * Parameters take the list first and then the button; the Impl passes bindings[1] and
     * bindings[2] in that order.
     */
    protected FragmentNotificationsManagerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView notificationsList
        , sysdata.it.core.ui.widget.view.SdButtonWidget saveButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationsList = notificationsList;
        this.saveButton = saveButton;
    }
}
