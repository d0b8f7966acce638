/*
 * Abstract binding for a row made of an icon, a title and a LinearLayout container, holding a
 * KitServiceUiModel. The constructor stores the three views, and the subclass supplies setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.KitServiceUiModel;

public abstract class LayoutKitServiceBinding extends ViewDataBinding {
    // variables
  protected KitServiceUiModel model;
    // views
  public final ImageView icon;
  public final TextView title;
  public final LinearLayout container;

    public abstract void setModel(KitServiceUiModel model);


    /**
     * The argument order must match the casts in LayoutKitServiceBindingImpl, which passes the
     * root container last.
     */
    protected  LayoutKitServiceBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView title
            , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.container = container;
    }
}
