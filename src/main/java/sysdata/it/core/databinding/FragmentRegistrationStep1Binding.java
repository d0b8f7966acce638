package sysdata.it.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.viewmodel.OnBoardingViewModel;

/**
 * Base binding for the first registration step layout.
 */
public abstract class FragmentRegistrationStep1Binding extends ViewDataBinding {
  // View fields
  public final TextView titleText;
  public final ConstraintLayout rootLayout;
  public final LinearLayout fieldsContainer;
  public final SdButtonWidget nextButton;
  public final LinearLayout stepContainer;

  // Fields that may have a value set
  protected OnBoardingViewModel viewModel;

  // Constructor simply calls super and assigns view fields
  protected FragmentRegistrationStep1Binding(Object component, View root, int count,
      TextView titleText, ConstraintLayout rootLayout, LinearLayout fieldsContainer,
      SdButtonWidget nextButton, LinearLayout stepContainer) {
    // count is the number of observable local fields; the Impl passes 0.
    super(component, root, count);

    // Assigned once from the Impl's mapped view array and fixed for the binding's lifetime.
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.fieldsContainer = fieldsContainer;
    this.nextButton = nextButton;
    this.stepContainer = stepContainer;
  }

  /**
   * The Impl reads this viewModel when the next button is clicked.
   */
  public abstract void setViewModel(OnBoardingViewModel viewModel);
}
