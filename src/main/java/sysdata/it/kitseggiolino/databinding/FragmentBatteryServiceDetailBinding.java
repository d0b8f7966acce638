/*
 * Abstract binding for the battery-service detail layout. It exposes the label and container views
 * and a protected BatteryServiceUiModel field that subclasses set through setModel.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.ui.widget.model.BatteryServiceUiModel;

public abstract class FragmentBatteryServiceDetailBinding extends ViewDataBinding {
    protected FragmentBatteryServiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.container = container;
    }


    public final TextView label;
    public final LinearLayout container;
    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind of the
     * level label.
     */
    public abstract void setModel(BatteryServiceUiModel model);

    protected BatteryServiceUiModel model;
}
