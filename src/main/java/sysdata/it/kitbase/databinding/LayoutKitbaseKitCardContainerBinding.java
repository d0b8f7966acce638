/*
 * Declares the views of the kit card container screen: a pager, an add-policy button, a scroll
 * view, a tutorial page and two linear layouts. It holds no model variable; the subclass only
 * colors one layout from Configuration.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SDTutorialPageLayout;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class LayoutKitbaseKitCardContainerBinding extends ViewDataBinding {
    // fields
    public final sysdata.it.core.ui.widget.view.SdButtonWidget addPolicyButton;
    /**
     * The pager that the subclass fills from its id slot.
     */
    public final androidx.viewpager2.widget.ViewPager2 kitCardPager;
    /**
     * The only view that the subclass colors; it takes both the background and primary colors.
     */
    public final android.widget.LinearLayout containerLayout;
    /**
     * The subclass passes slot 0 here, which is the layout's root view.
     */
    public final android.widget.LinearLayout noInstanceLayout;
    /**
     * The subclass fills this from the id-table slot 2.
     */
    public final sysdata.it.core.ui.widget.view.SDTutorialPageLayout tutorialPage;

    public final ScrollView dashboardScrollView;

    /**
     * The constructor arguments are in a different order from the field declarations, so each
     * caller must match this parameter order rather than the field order.
     */
    protected LayoutKitbaseKitCardContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SdButtonWidget addPolicyButton
        , ScrollView dashboardScrollView
        , android.widget.LinearLayout noInstanceLayout
        , androidx.viewpager2.widget.ViewPager2 kitCardPager
        , android.widget.LinearLayout containerLayout
        , SDTutorialPageLayout tutorialPage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPolicyButton = addPolicyButton;
        this.dashboardScrollView = dashboardScrollView;
        this.noInstanceLayout = noInstanceLayout;
        this.kitCardPager = kitCardPager;
        this.containerLayout = containerLayout;
        this.tutorialPage = tutorialPage;
    }
}
