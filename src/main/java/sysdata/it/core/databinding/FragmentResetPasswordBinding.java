/*
 * Declares the views of the reset password screen that other code can reach, plus the slot for its
 * OnBoardingViewModel, and leaves the wiring of colors, fonts and the submit click to a subclass.
 */
package sysdata.it.core.databinding;

import android.view.View;

public abstract class FragmentResetPasswordBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout fieldsContainer;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout stepContainer;
    public final android.widget.TextView messageText;
    public final sysdata.it.core.ui.widget.view.SdButtonWidget submitButton;
    protected sysdata.it.core.viewmodel.OnBoardingViewModel mViewModel;

    /**
     * The view references arrive already resolved from the layout and are stored unchanged;
     * _localFieldCount is passed through to the base binding.
     */
    protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout fieldsContainer
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout stepContainer
        , android.widget.TextView messageText
        , sysdata.it.core.ui.widget.view.SdButtonWidget submitButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fieldsContainer = fieldsContainer;
        this.rootLayout = rootLayout;
        this.stepContainer = stepContainer;
        this.messageText = messageText;
        this.submitButton = submitButton;
    }
    /**
     * The implementation marks the view model dirty and requests a rebind on each call.
     */
    public abstract void setViewModel(sysdata.it.core.viewmodel.OnBoardingViewModel viewModel);
}
