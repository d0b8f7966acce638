/*
 * Base binding for a layout that exposes one TextView, description, which the constructor stores
 * for callers to reach directly.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class LayoutMapDescriptionBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView description;

    protected LayoutMapDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
    }

}
