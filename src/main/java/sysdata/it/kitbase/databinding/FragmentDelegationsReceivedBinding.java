/*
 * Holds the tab layout and the non-swipeable pager of the received delegations layout for fragment
 * code. FragmentDelegationsReceivedBindingImpl fills both from mapped slots 2 and 3.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentDelegationsReceivedBinding extends ViewDataBinding {
    /**
     * Delegation tabs
     */
    public final sysdata.it.kitbase.ui.widget.view.SdTabLayout delegateTabs;
    /**
     * Non-swipeable pager of the tabs
     */
    public final sysdata.it.core.ui.widget.view.SDNonSwipeableViewPager kitViewpager;
    /**
     * Both views are found by id through viewIdMap, so neither gets a tag cleared in the Impl.
     */
    protected FragmentDelegationsReceivedBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , sysdata.it.kitbase.ui.widget.view.SdTabLayout delegateTabs
        , sysdata.it.core.ui.widget.view.SDNonSwipeableViewPager kitViewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delegateTabs = delegateTabs;
        this.kitViewpager = kitViewpager;
    }
}
