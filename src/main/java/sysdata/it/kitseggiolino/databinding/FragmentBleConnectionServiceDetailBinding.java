/*
 * Abstract binding for the BLE-connection detail layout. It exposes the container and label views
 * and a protected BleConnectionServiceUiModel field set through the abstract setModel.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.ui.widget.model.BleConnectionServiceUiModel;

public abstract class FragmentBleConnectionServiceDetailBinding extends ViewDataBinding {
    protected FragmentBleConnectionServiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }


    public final LinearLayout container;
    public final TextView label;
    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind of the
     * address, the name and the label.
     */
    public abstract void setModel(BleConnectionServiceUiModel model);

    protected BleConnectionServiceUiModel model;
}
