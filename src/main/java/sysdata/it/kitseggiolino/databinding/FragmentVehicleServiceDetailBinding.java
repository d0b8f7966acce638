/*
 * Holds the three views of the vehicle service detail screen that callers use directly: the add
 * button, a LinearLayout container and a RecyclerView list. Each is assigned once in the
 * constructor, and the subclass's executeBindings styles the container and the list.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class FragmentVehicleServiceDetailBinding extends androidx.databinding.ViewDataBinding {
    protected FragmentVehicleServiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , sysdata.it.core.ui.widget.view.SdButtonWidget addButton, android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.container = container;
        this.list = list;
    }
    public final sysdata.it.core.ui.widget.view.SdButtonWidget addButton;
    public final android.widget.LinearLayout container;
    public final androidx.recyclerview.widget.RecyclerView list;

}
