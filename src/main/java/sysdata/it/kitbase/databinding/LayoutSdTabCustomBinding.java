/*
 * Declares the views of a custom tab (a title, an icon and a badge text) and the slot for the
 * TabItemUiModel that the subclass binds to them.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.kitbase.ui.widget.model.TabItemUiModel;

/**
 * The subclass also holds the root RelativeLayout privately, because no field for it is declared
 * here.
 */
public abstract class LayoutSdTabCustomBinding extends ViewDataBinding {
    // fields
    protected TabItemUiModel mTabItem;
    /**
     * The badge text is driven by SdTabCustomView.setBadge in the subclass.
     */
    public final TextView badgeText;
    public final ImageView tabIcon;
    public final TextView titleText;
    // methods
    public abstract void setTabItem(TabItemUiModel TabItem);

    /**
     * The parameter order (badge, icon, title) differs from the subclass's slot order (3, 1, 2),
     * so callers must follow this signature.
     */
    protected LayoutSdTabCustomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView badgeText
        , ImageView tabIcon
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeText = badgeText;
        this.tabIcon = tabIcon;
        this.titleText = titleText;
    }
}
