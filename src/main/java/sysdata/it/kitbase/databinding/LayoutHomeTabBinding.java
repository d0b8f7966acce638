/*
 * Declares the view fields and model slot of the home tab layout. The views are a scroll view with
 * a card container, header and footer frames with their images and boxes, a header title, a card
 * root, and a badge widget with its frame. A DashboardCardUiModel is held in mModel. The
 * constructor only stores the twelve views it is given, after the base ViewDataBinding setup.
 * Subclasses implement setModel to store the model and schedule a rebind.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.ImageBadgeWidget;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;

public abstract class LayoutHomeTabBinding extends ViewDataBinding {
    public final ScrollView scrollView;
    public final LinearLayout cardContainer;
    public final FrameLayout headerImageFrame;
    public final FrameLayout footerFrame;
    public final LinearLayout headerImageFooterBox;
    public final ImageView headerImage;
    public final TextView headerTitle;
    public final RelativeLayout cardRoot;
    public final ImageView footerImage;
    public final ImageBadgeWidget badgeWidget;
    public final LinearLayout footerBox;
    public final FrameLayout badgeFrame;
    protected DashboardCardUiModel mModel;
    /**
     * Each view is assigned to the field of the same name, so a subclass must pass them in the
     * declared parameter order. The count of observed local fields goes straight to the base
     * class.
     */
    protected LayoutHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollView scrollView, LinearLayout cardContainer, FrameLayout headerImageFrame,
        FrameLayout footerFrame, LinearLayout headerImageFooterBox, ImageView headerImage,
        TextView headerTitle, RelativeLayout cardRoot, ImageView footerImage,
        ImageBadgeWidget badgeWidget, LinearLayout footerBox, FrameLayout badgeFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.cardContainer = cardContainer;
        this.headerImageFrame = headerImageFrame;
        this.footerFrame = footerFrame;
        this.headerImageFooterBox = headerImageFooterBox;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.cardRoot = cardRoot;
        this.footerImage = footerImage;
        this.badgeWidget = badgeWidget;
        this.footerBox = footerBox;
        this.badgeFrame = badgeFrame;
    }
    public abstract void setModel(DashboardCardUiModel Model);
}
