/*
 * Abstract data-binding class for the login layout. It exposes public final references to its
 * title, button and container views, assigned once in the constructor, and keeps an
 * OnBoardingViewModel field that the concrete subclass sets.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.viewmodel.OnBoardingViewModel;

/**
 * Base binding for the login layout.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  // View fields
  public final LinearLayout fieldsContainer;
  public final TextView titleText;
  public final SdButtonWidget loginButton;
  public final LinearLayout rootLayout;
  public final LinearLayout stepContainer;

  // Fields that may have a value set
  protected OnBoardingViewModel viewModel;

  // Constructor simply calls super and assigns view fields
  protected FragmentLoginBinding(Object component, View root, int count,
      LinearLayout fieldsContainer, TextView titleText, SdButtonWidget loginButton,
      LinearLayout rootLayout, LinearLayout stepContainer) {
    // count is passed as the number of locally observed fields, and the implementation passes 0.
    super(component, root, count);

    this.fieldsContainer = fieldsContainer;
    this.titleText = titleText;
    this.loginButton = loginButton;
    this.rootLayout = rootLayout;
    this.stepContainer = stepContainer;
  }

  public abstract void setViewModel(OnBoardingViewModel viewModel);
}
