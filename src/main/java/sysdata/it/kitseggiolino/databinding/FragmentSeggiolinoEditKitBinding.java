/*
 * Holds final public references to five views of an inflated layout, plus a DashboardCardUiModel
 * that drives the layout. The subclass resolves the views and passes them to the constructor. The
 * model is stored and observed through the abstract setDashboardCard, whose implementation later
 * reads the field during binding.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.ImageDescriptionWidget;

public abstract class FragmentSeggiolinoEditKitBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final ImageDescriptionWidget cardImageDescription;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ImageView kitImageView;

  @NonNull
  public final SdButtonWidget saveButton;

  /**
   * Null until setDashboardCard is called; the implementation reads it during executeBindings and
   * treats null as a count of 0.
   */
  protected DashboardCardUiModel dashboardCard;

  protected FragmentSeggiolinoEditKitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardContainer, ImageDescriptionWidget cardImageDescription,
      LinearLayout fieldsContainer, ImageView kitImageView, SdButtonWidget saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.cardImageDescription = cardImageDescription;
    this.fieldsContainer = fieldsContainer;
    this.kitImageView = kitImageView;
    this.saveButton = saveButton;
  }

  /**
   * Implementations must store the model, register it for change events and request a rebind so
   * the layout height follows the new value.
   */
  public abstract void setDashboardCard(@Nullable DashboardCardUiModel dashboardCard);
}
