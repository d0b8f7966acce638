/*
 * Abstract binding for a layout with a title, a container LinearLayout, an icon and a subtitle,
 * whose variable is a NavigationDrawerItemUiModel. The constructor only stores the four view
 * references, and a subclass must supply setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;

public abstract class LayoutNotificationDrawerItemBinding extends ViewDataBinding {
    // variables
  protected NavigationDrawerItemUiModel model;
    // views
  public final TextView title;
  public final LinearLayout container;
  public final ImageView icon;
  public final TextView subtitle;

    public abstract void setModel(NavigationDrawerItemUiModel model);


    /**
     * The argument order must match the caller's casts; title and subtitle are both TextView, so
     * swapping them would still compile.
     */
    protected  LayoutNotificationDrawerItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView title
            , LinearLayout container
            , ImageView icon
            , TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
        this.icon = icon;
        this.subtitle = subtitle;
    }
}
