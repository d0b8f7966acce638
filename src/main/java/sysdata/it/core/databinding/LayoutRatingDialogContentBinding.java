/*
 * Declares the views of a rating dialog body: a ConstraintLayout container, a ScaleRatingBar,
 * cancel and submit buttons as SdButtonWidget, and a title and message as MaterialTextView. It
 * also holds the RatingDialogContentUiModel that a subclass binds. Each view reference is final
 * and set once in the constructor from the arguments passed in.
 */
package sysdata.it.core.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.willy.ratingbar.ScaleRatingBar;

import sysdata.it.core.ui.dialog.model.RatingDialogContentUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class LayoutRatingDialogContentBinding extends ViewDataBinding {

    public final SdButtonWidget cancelButton;
    public final ConstraintLayout container;
    public final ScaleRatingBar ratingBar;
    public final SdButtonWidget submitButton;
    public final MaterialTextView title;
    public final MaterialTextView message;
    /**
     * This is protected so that the implementing subclass can read it when it binds; it is null
     * until setModel is called.
     */
    protected RatingDialogContentUiModel model;

    protected LayoutRatingDialogContentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            SdButtonWidget cancelButton,
            ConstraintLayout container,
            ScaleRatingBar ratingBar,
            SdButtonWidget submitButton,
            MaterialTextView title,
            MaterialTextView message
    ) {
        // The superclass receives the binding component, the root view and the count of observed
        // local fields before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.container = container;
        this.ratingBar = ratingBar;
        this.submitButton = submitButton;
        this.title = title;
        this.message = message;
    }

    /**
     * Subclasses store the model here and schedule the rebind that pushes its values to the views.
     */
    public abstract void setModel(RatingDialogContentUiModel model);
}
