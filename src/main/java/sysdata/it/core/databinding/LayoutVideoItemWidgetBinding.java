/*
 * Holds the view references of the video item widget layout as public final fields, filled once by
 * the constructor. The implementation locates the views and does all binding. This layout has no
 * bindable variable, so callers reach it only through these fields.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVideoItemWidgetBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout thumbnailContainer;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout dateContainer;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RelativeLayout previewContainer;

    @NonNull
    public final ImageView playButton;

    /**
     * localFieldCount is forwarded to ViewDataBinding, and the implementation passes 0. The order
     * of the view arguments must match the slot casts in the implementation, or views would be
     * assigned to the wrong fields or fail to cast.
     */
    protected LayoutVideoItemWidgetBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout thumbnailContainer, LinearLayout infoContainer, CardView cardView, TextView titleText, LinearLayout dateContainer, ImageView thumbnailImage, TextView durationText, ImageView badgeImage, RelativeLayout previewContainer, ImageView playButton) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailContainer = thumbnailContainer;
        this.infoContainer = infoContainer;
        this.cardView = cardView;
        this.titleText = titleText;
        this.dateContainer = dateContainer;
        this.thumbnailImage = thumbnailImage;
        this.durationText = durationText;
        this.badgeImage = badgeImage;
        this.previewContainer = previewContainer;
        this.playButton = playButton;
    }

}
