/*
 * Exposes the walkthrough layout's login and register buttons and its tutorial pager, plus a slot
 * for a TutorialViewModel whose setter a subclass must supply.
 */
package sysdata.it.core.databinding;

import android.view.View;

public abstract class FragmentWalkthroughBinding extends androidx.databinding.ViewDataBinding {

    public final sysdata.it.core.ui.widget.view.SdButtonWidget loginButton;
    public final sysdata.it.core.ui.widget.view.SdButtonWidget registerButton;
    public final sysdata.it.core.ui.widget.view.SDTutorialViewPager tutorialPager;
    /**
     * Protected so that the implementing subclass can store the value passed to setViewModel.
     */
    protected sysdata.it.core.viewmodel.TutorialViewModel mViewModel;

    protected FragmentWalkthroughBinding(Object _bindingComponent, View _root, int _localFieldCount
        , sysdata.it.core.ui.widget.view.SdButtonWidget loginButton
        , sysdata.it.core.ui.widget.view.SdButtonWidget registerButton
        , sysdata.it.core.ui.widget.view.SDTutorialViewPager tutorialPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.tutorialPager = tutorialPager;
    }
    public abstract void setViewModel(sysdata.it.core.viewmodel.TutorialViewModel viewModel);
}
