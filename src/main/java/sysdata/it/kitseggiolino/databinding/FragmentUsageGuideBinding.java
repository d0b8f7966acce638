/*
 * Exposes the usage guide screen's RecyclerView as a public final field, and hands the binding
 * component, root view and local field count on to ViewDataBinding.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class FragmentUsageGuideBinding extends androidx.databinding.ViewDataBinding {
    protected FragmentUsageGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
    public final androidx.recyclerview.widget.RecyclerView list;
}
