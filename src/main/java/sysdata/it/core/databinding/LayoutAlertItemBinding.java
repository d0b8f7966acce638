/*
 * Declares the views that make up one alert item card, from the card and its content and action
 * areas to its texts and icons. It also holds the AlertItemUiModel that an implementing subclass
 * binds into those views through setItem.
 */
package sysdata.it.core.databinding;

import android.view.View;

public abstract class LayoutAlertItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout alertItemBox;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout actionLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.RelativeLayout actionBox;
    public final android.widget.TextView bodyText;
    public final android.widget.TextView buttonText;
    /**
     * Protected so the subclass can read it during binding; in the subclass it is assigned only
     * through setItem.
     */
    protected sysdata.it.core.ui.widget.model.AlertItemUiModel mItem;

    /**
     * Each view is passed in already resolved from the layout and kept as a final reference for
     * the life of the binding.
     */
    protected LayoutAlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout alertItemBox
        , androidx.cardview.widget.CardView cardView
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout actionLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.RelativeLayout actionBox
        , android.widget.TextView bodyText
        , android.widget.TextView buttonText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertItemBox = alertItemBox;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionBox = actionBox;
        this.bodyText = bodyText;
        this.buttonText = buttonText;
    }
    /**
     * The implementation marks the item dirty and requests a rebind, so the card refreshes after
     * each call.
     */
    public abstract void setItem(sysdata.it.core.ui.widget.model.AlertItemUiModel item);
}
