/*
 * Declares the views of the main kit screen (a drawer layout, a toolbar, a navigation drawer, a
 * container and two frame layouts for snackbars) for a binding that only applies Configuration
 * background colors.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import sysdata.it.core.ui.widget.view.NavigationDrawerWidget;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;

/**
 * Holds no model variable; the fields only give typed access to the mapped views.
 */
public abstract class ScreenKitBinding extends ViewDataBinding {
    // fields
    public final FrameLayout snackbarContainer;
    /**
     * The subclass sets this view's background from the navigation background color.
     */
    public final NavigationDrawerWidget navigationDrawer;
    public final FrameLayout snackbarHost;
    /**
     * The subclass fills this from the id-table slot 6.
     */
    public final RelativeLayout container;
    public final SdToolbarWidget toolbar;
    /**
     * The subclass fills this from the id-table slot 4.
     */
    public final DrawerLayout drawerLayout;

    /**
     * The parameter order differs from the field declaration order; the subclass passes slots 6,
     * 4, 0, 2, 5 and 3 in this order.
     */
    protected ScreenKitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container
        , DrawerLayout drawerLayout
        , FrameLayout snackbarContainer
        , NavigationDrawerWidget navigationDrawer
        , SdToolbarWidget toolbar
        , FrameLayout snackbarHost
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.snackbarContainer = snackbarContainer;
        this.navigationDrawer = navigationDrawer;
        this.toolbar = toolbar;
        this.snackbarHost = snackbarHost;
    }
}
