/*
 * Abstract data-binding class for the dialog screen. It keeps public final references to the
 * layout's views, assigned once by the constructor. It also holds the DialogUiModel that the
 * concrete subclass receives through setModel and reads when it rebinds.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.dialog.model.DialogUiModel;

/**
 * Base binding for the dialog screen layout.
 */
public abstract class FragmentDialogScreenBinding extends ViewDataBinding {
    // View fields
    public final CardView cardView;
    public final ImageView imageView;
    public final LinearLayout contentBox;
    public final LinearLayout detailsContainer;
    public final TextView titleText;
    public final LinearLayout iconContainer;
    public final TextView messageText;

    // Fields that may have a value set
    protected DialogUiModel model;

    // Constructor simply calls super and assigns view fields
    protected FragmentDialogScreenBinding(Object component, View root, int count,
                                          CardView cardView, ImageView imageView, LinearLayout contentBox, LinearLayout detailsContainer, TextView titleText,
                                          LinearLayout iconContainer, TextView messageText
    ) {
        // count is passed to ViewDataBinding as the number of locally observed fields, and the
        // implementation passes 0.
        super(component, root, count);

        this.cardView = cardView;
        this.imageView = imageView;
        this.contentBox = contentBox;
        this.detailsContainer = detailsContainer;
        this.titleText = titleText;
        this.iconContainer = iconContainer;
        this.messageText = messageText;
    }

    public abstract void setModel(DialogUiModel model);
}
