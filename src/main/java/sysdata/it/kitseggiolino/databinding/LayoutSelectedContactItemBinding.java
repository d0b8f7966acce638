/*
 * Base binding for a contact row that exposes the remove button and the root LinearLayout to
 * callers and keeps the ContactUiModel in mModel for subclasses.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class LayoutSelectedContactItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView removeButton;
    public final android.widget.LinearLayout root;
    protected sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel mModel;

    protected LayoutSelectedContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView removeButton
        , android.widget.LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.removeButton = removeButton;
        this.root = root;
    }
    /**
     * Implementations store the model and schedule a rebind of the row's texts.
     */
    public abstract void setModel(sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel Model);
}
