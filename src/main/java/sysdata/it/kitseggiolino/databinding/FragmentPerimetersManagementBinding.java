/*
 * Holds final public references to the views of one inflated layout: three SdButtonWidget buttons,
 * two TextViews, a TextHeaderWidget, a LinearLayout and a RecyclerView. A subclass resolves the
 * views and passes them in. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding before storing each view.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.ui.widget.view.TextHeaderWidget;

public abstract class FragmentPerimetersManagementBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SdButtonWidget activationButton;

  @NonNull
  public final SdButtonWidget addButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextHeaderWidget headerView;

  @NonNull
  public final SdButtonWidget modifyButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout perimetersBox;

  @NonNull
  public final RecyclerView perimetersList;

  /**
   * Three parameters are SdButtonWidget and two are TextView, so a swapped argument in the
   * subclass's super call would still compile. The field each view lands in is decided only by
   * position.
   */
  protected FragmentPerimetersManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SdButtonWidget activationButton, SdButtonWidget addButton,
      TextView titleText, TextHeaderWidget headerView, SdButtonWidget modifyButton,
      TextView subtitleText, LinearLayout perimetersBox, RecyclerView perimetersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activationButton = activationButton;
    this.addButton = addButton;
    this.titleText = titleText;
    this.headerView = headerView;
    this.modifyButton = modifyButton;
    this.subtitleText = subtitleText;
    this.perimetersBox = perimetersBox;
    this.perimetersList = perimetersList;
  }
}
