/*
 * Base binding for a vehicle row that exposes the root LinearLayout to callers and keeps a
 * VehicleUiModel in mModel for subclasses.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class LayoutVehicleItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout root;
    protected sysdata.it.kitseggiolino.ui.widget.model.VehicleUiModel mModel;

    protected LayoutVehicleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    /**
     * Implementations store the model and schedule a rebind of the row.
     */
    public abstract void setModel(sysdata.it.kitseggiolino.ui.widget.model.VehicleUiModel Model);
}
