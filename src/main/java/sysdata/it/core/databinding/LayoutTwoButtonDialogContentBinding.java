/*
 * Declares the binding type for a two-button dialog body. It exposes the title and message text
 * views and the positive and negative SdButtonWidget views as public final fields. The constructor
 * only stores the views it is given, and rendering the model is left to a subclass through
 * setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class LayoutTwoButtonDialogContentBinding extends ViewDataBinding {
    public final TextView titleView;
    /**
     * Both buttons are SdButtonWidget views, kept apart as positive and negative so callers can
     * reach each one directly.
     */
    public final SdButtonWidget positiveButton;
    public final TextView messageView;
    public final SdButtonWidget negativeButton;
    /**
     * Null until a subclass's setModel stores a model.
     */
    protected TwoButtonDialogContentUiModel mModel;

    protected LayoutTwoButtonDialogContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView, SdButtonWidget positiveButton, TextView messageView, SdButtonWidget negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.positiveButton = positiveButton;
        this.messageView = messageView;
        this.negativeButton = negativeButton;
    }

    /**
     * Subclasses decide how the model reaches the four views.
     */
    public abstract void setModel(TwoButtonDialogContentUiModel model);
}
