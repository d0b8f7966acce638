/*
 * Holds final public references to the views of one inflated layout: two SdButtonWidget buttons,
 * two EditTextField inputs and two LinearLayout containers. A subclass resolves the views and
 * passes them in. The constructor forwards the binding component, root view and observed-field
 * count to ViewDataBinding, then stores each view.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import sysdata.it.core.ui.widget.view.EditTextField;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentOnBoardingAssociationVehicleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SdButtonWidget primaryButton;

  @NonNull
  public final SdButtonWidget secondaryButton;

  @NonNull
  public final EditTextField plateField;

  @NonNull
  public final EditTextField vehicleField;

  @NonNull
  public final LinearLayout vehicleContainer;

  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Both SdButtonWidget parameters share a type, and so do both EditTextField parameters. A caller
   * that swaps two of them still compiles, so only the argument order keeps each field on the
   * right view.
   */
  protected FragmentOnBoardingAssociationVehicleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SdButtonWidget primaryButton, SdButtonWidget secondaryButton,
      EditTextField plateField, EditTextField vehicleField, LinearLayout vehicleContainer,
      LinearLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.plateField = plateField;
    this.vehicleField = vehicleField;
    this.vehicleContainer = vehicleContainer;
    this.rootContainer = rootContainer;
  }
}
