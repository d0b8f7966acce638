/*
 * Abstract data-binding class for the forgot password layout. It exposes public final references
 * to its views, assigned once in the constructor, and keeps the OnBoardingViewModel that the
 * concrete subclass stores through setViewModel and later uses for button clicks.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.viewmodel.OnBoardingViewModel;

/**
 * Base binding for the forgot password layout.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  // View fields
  public final LinearLayout fieldsContainer;
  public final LinearLayout rootLayout;
  public final SdButtonWidget primaryButton;
  public final LinearLayout stepContainer;
  public final TextView titleText;
  public final TextView subtitleText;
  public final SdButtonWidget typeCodeButton;

  // Fields that may have a value set
  protected OnBoardingViewModel viewModel;

  // Constructor simply calls super and assigns view fields
  protected FragmentForgotPasswordBinding(Object component, View root, int count,
      LinearLayout fieldsContainer, LinearLayout rootLayout, SdButtonWidget primaryButton,
      LinearLayout stepContainer, TextView titleText, TextView subtitleText,
      SdButtonWidget typeCodeButton) {
    // count is passed as the number of locally observed fields, and the implementation passes 0.
    super(component, root, count);

    this.fieldsContainer = fieldsContainer;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.stepContainer = stepContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.typeCodeButton = typeCodeButton;
  }

  public abstract void setViewModel(OnBoardingViewModel viewModel);
}
