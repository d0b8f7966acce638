/*
 * Holds final public references to four views of an inflated layout: the root LinearLayout, a
 * title TextView, a RecyclerView list and a footer LinearLayout. It also keeps a
 * ManageServiceViewModel slot. The subclass passes the resolved views to the constructor and
 * implements setViewModel to fill that slot.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.kitseggiolino.viewmodel.ManageServiceViewModel;

public abstract class FragmentSeggiolinoManageServiceBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView manageServiceList;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Written by setViewModel; the binding code shown here never reads it.
   */
  protected ManageServiceViewModel viewModel;

  protected FragmentSeggiolinoManageServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootContainer, TextView titleText,
      RecyclerView manageServiceList, LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.manageServiceList = manageServiceList;
    this.footerContainer = footerContainer;
  }

  /**
   * The implementation only stores the reference.
   */
  public abstract void setViewModel(@Nullable ManageServiceViewModel viewModel);
}
