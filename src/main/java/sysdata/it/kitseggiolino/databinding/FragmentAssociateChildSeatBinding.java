/*
 * Abstract binding for the associate-child-seat layout. It exposes the begin button and the
 * tutorial description pager, plus a protected view-model field that subclasses fill through the
 * abstract setViewModel.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SDTutorialDescriptionViewPager;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitseggiolino.viewmodel.AssociateChildSeatViewModel;

public abstract class FragmentAssociateChildSeatBinding extends ViewDataBinding {
    protected FragmentAssociateChildSeatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SdButtonWidget beginButton
        , SDTutorialDescriptionViewPager tutorialDescriptionPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beginButton = beginButton;
        this.tutorialDescriptionPager = tutorialDescriptionPager;
    }


    public final SdButtonWidget beginButton;
    public final SDTutorialDescriptionViewPager tutorialDescriptionPager;
    /**
     * Implemented by the concrete binding, which stores the reference in the field below.
     */
    public abstract void setViewModel(AssociateChildSeatViewModel viewModel);

    protected AssociateChildSeatViewModel viewModel;
}
