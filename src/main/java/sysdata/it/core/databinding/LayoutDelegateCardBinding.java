/*
 * Declares the public side of the delegate card binding: thirteen non-null views, set once in the
 * constructor, plus the nullable DelegateCardUiModel that subclasses fill through setModel. In
 * LayoutDelegateCardBindingImpl the binding pass reads mModel and writes colors, text, icons, an
 * avatar and toggles into these views. Callers can use the public references for direct access to
 * the card's parts.
 */
package sysdata.it.core.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LayoutDelegateCardBinding extends androidx.databinding.ViewDataBinding {
    protected LayoutDelegateCardBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView, android.widget.LinearLayout contentLayout, android.widget.TextView titleText
        , android.widget.ImageView iconImage, android.widget.TextView subtitleText, com.makeramen.roundedimageview.RoundedImageView avatarImage
        , android.widget.TextView valueText, android.widget.TextView statusText, android.view.View divider
        , android.widget.LinearLayout actionsLayout, android.view.View bottomDivider, android.widget.RelativeLayout footerLayout
        , sysdata.it.core.ui.widget.view.TextHeaderWidget headerWidget) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.valueText = valueText;
        this.statusText = statusText;
        this.divider = divider;
        this.actionsLayout = actionsLayout;
        this.bottomDivider = bottomDivider;
        this.footerLayout = footerLayout;
        this.headerWidget = headerWidget;
    }
    public abstract void setModel(@Nullable sysdata.it.core.ui.widget.model.DelegateCardUiModel model);

    @Nullable
    protected sysdata.it.core.ui.widget.model.DelegateCardUiModel mModel;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView subtitleText;
    /**
     * A RoundedImageView from the makeramen library. The subclass loads its image through
     * DelegateCardWidget.loadImage instead of a plain setter.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * The divider and bottomDivider are plain Views; the subclass only sets their background
     * color.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    @NonNull
    public final sysdata.it.core.ui.widget.view.TextHeaderWidget headerWidget;
}
