/*
 * Abstract holder for the walkthrough screen's start button and tutorial pager. It has no
 * variables; the subclass finds the two views and passes them to the constructor, which stores
 * them in public final fields.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SDTutorialViewPager;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentWalkthroughDelegatesBinding extends ViewDataBinding {

    public final SdButtonWidget startButton;
    public final SDTutorialViewPager walkthroughPager;

    /**
     * The button comes before the pager, and the subclass's casts must keep that order.
     */
    protected FragmentWalkthroughDelegatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SdButtonWidget startButton, SDTutorialViewPager walkthroughPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.walkthroughPager = walkthroughPager;
    }
}
