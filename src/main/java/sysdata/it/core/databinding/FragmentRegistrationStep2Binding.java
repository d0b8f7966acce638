/*
 * Abstract data-binding class for the second registration step layout. It exposes public final
 * references to its header, fields and footer containers, the submit button and its texts, all
 * assigned once in the constructor, and keeps an OnBoardingViewModel for a subclass to set through
 * setViewModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.viewmodel.OnBoardingViewModel;

/**
 * Base binding for the second registration step layout.
 */
public abstract class FragmentRegistrationStep2Binding extends ViewDataBinding {
  // View fields
  public final LinearLayout headerContainer;
  public final LinearLayout fieldsContainer;
  public final SdButtonWidget submitButton;
  public final TextView titleText;
  public final TextView subtitleText;
  public final LinearLayout footerContainer;
  public final TextView footerText;

  // Fields that may have a value set
  protected OnBoardingViewModel viewModel;

  // Constructor simply calls super and assigns view fields
  protected FragmentRegistrationStep2Binding(Object component, View root, int count,
      LinearLayout headerContainer, LinearLayout fieldsContainer, SdButtonWidget submitButton,
      TextView titleText, TextView subtitleText, LinearLayout footerContainer, TextView footerText) {
    // count is passed to ViewDataBinding as the number of locally observed fields before the view
    // references are assigned.
    super(component, root, count);

    this.headerContainer = headerContainer;
    this.fieldsContainer = fieldsContainer;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
  }

  public abstract void setViewModel(OnBoardingViewModel viewModel);
}
