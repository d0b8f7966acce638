/*
 * Declares the contact list item binding: a protected ContactUiModel field, the root LinearLayout
 * as a public final field, and an abstract setModel through which callers supply the model.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class LayoutContactItemBinding extends androidx.databinding.ViewDataBinding {
    protected sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel model;
    protected LayoutContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    public final android.widget.LinearLayout root;
    public abstract void setModel(sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel model);

}
