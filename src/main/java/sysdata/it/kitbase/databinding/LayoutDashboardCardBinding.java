/*
 * Abstract holder for the dashboard card layout: the card, its nested containers, the title, a
 * separator, a badge widget and a list container, along with a DashboardCardUiModel variable. The
 * subclass passes every located view to the constructor, which stores each in a public final
 * field. The subclass also implements setModel.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.ImageBadgeWidget;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;

public abstract class LayoutDashboardCardBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setModel assigns it.
     */
    protected DashboardCardUiModel mModel;

    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final LinearLayout footerCard;
    public final FrameLayout frameCard;
    public final LinearLayout layoutCard;
    public final LinearLayout layoutCard2;
    public final ImageView logoIconView;
    public final TextView title;
    public final RelativeLayout titleCard;
    public final ImageView verticalSeparator;
    public final ImageBadgeWidget widgetBadgeView;
    public final LinearLayout widgetListContainer;

    /**
     * The twelve views are matched by position, and several of them share the LinearLayout type. A
     * misordered argument from the subclass would therefore compile but expose the wrong
     * container.
     */
    protected LayoutDashboardCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, LinearLayout contentLayout, LinearLayout footerCard,
            FrameLayout frameCard, LinearLayout layoutCard, LinearLayout layoutCard2,
            ImageView logoIconView, TextView title, RelativeLayout titleCard,
            ImageView verticalSeparator, ImageBadgeWidget widgetBadgeView,
            LinearLayout widgetListContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.footerCard = footerCard;
        this.frameCard = frameCard;
        this.layoutCard = layoutCard;
        this.layoutCard2 = layoutCard2;
        this.logoIconView = logoIconView;
        this.title = title;
        this.titleCard = titleCard;
        this.verticalSeparator = verticalSeparator;
        this.widgetBadgeView = widgetBadgeView;
        this.widgetListContainer = widgetListContainer;
    }

    public abstract void setModel(DashboardCardUiModel Model);
}
