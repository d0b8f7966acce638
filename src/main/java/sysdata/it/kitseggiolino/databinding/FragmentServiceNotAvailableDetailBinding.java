/*
 * Holds final public references to three views of an inflated layout: a title TextView, a
 * container LinearLayout and a message TextView. It also keeps a KitServiceUiModel slot. The
 * subclass passes the resolved views to the constructor and implements setModel, which fills the
 * slot and reacts to the model's changes.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.ui.widget.model.KitServiceUiModel;

public abstract class FragmentServiceNotAvailableDetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView messageText;

  /**
   * Null until setModel is called; during a pass, its title is read into titleText.
   */
  protected KitServiceUiModel model;

  protected FragmentServiceNotAvailableDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout container, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.messageText = messageText;
  }

  /**
   * Implementations must register the model for change events and request a rebind so the title
   * follows it.
   */
  public abstract void setModel(@Nullable KitServiceUiModel model);
}
