/*
 * Abstract binding for a notification layout with a container LinearLayout, an icon, a message
 * AppCompatTextView and a badge ImageView, holding a NotificationUiModel. The constructor stores
 * the four views, while LayoutNotificationBindingImpl maps them from its bindings array and
 * implements setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.NotificationUiModel;

public abstract class LayoutNotificationBinding extends ViewDataBinding {
    // variables
  protected NotificationUiModel model;
    // views
  public final LinearLayout container;
  public final ImageView icon;
  public final AppCompatTextView message;
  public final ImageView badge;

    public abstract void setModel(NotificationUiModel model) ;


    /**
     * The argument order must match the subclass casts; icon and badge are both ImageView, so
     * swapping them would still compile.
     */
    protected  LayoutNotificationBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , ImageView icon
        , AppCompatTextView message
        , ImageView badge
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.message = message;
        this.badge = badge;
    }
}
