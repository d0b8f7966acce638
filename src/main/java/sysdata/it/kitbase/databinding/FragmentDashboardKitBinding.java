/*
 * Holds direct references to the three views of the kit dashboard layout, so callers reach them
 * without view lookups. FragmentDashboardKitBindingImpl supplies them from its mapped binding
 * array.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.ViewDataBinding;

abstract public class FragmentDashboardKitBinding extends ViewDataBinding {
    /**
     * The card container
     */
    public final android.widget.FrameLayout frameLayout;
    /**
     * The root layout
     */
    public final android.widget.LinearLayout linearLayout;
    /**
     * Kit list item, hidden when the collection is hidden
     */
    public final sysdata.it.kitbase.ui.widget.view.KitListItemWidget listItemWidget;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the Impl passes 0 because it observes
     * nothing.
     */
    protected FragmentDashboardKitBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.LinearLayout linearLayout
        , sysdata.it.kitbase.ui.widget.view.KitListItemWidget listItemWidget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.listItemWidget = listItemWidget;
    }
}
