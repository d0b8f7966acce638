/*
 * Abstract holder for the description-style walkthrough screen's start button and
 * SDTutorialDescriptionViewPager. It has no variables; the subclass passes in the two views, which
 * are stored in public final fields.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SDTutorialDescriptionViewPager;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentWalkthroughDescriptionDelegatesBinding extends ViewDataBinding {

    public final SdButtonWidget startButton;
    public final SDTutorialDescriptionViewPager walkthroughPager;

    /**
     * The button precedes the pager, and the subclass's casts from slots 2 and 1 must keep that
     * order.
     */
    protected FragmentWalkthroughDescriptionDelegatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SdButtonWidget startButton, SDTutorialDescriptionViewPager walkthroughPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.walkthroughPager = walkthroughPager;
    }
}
