/*
 * Declares the title, the SdButtonWidget button and the message views of a single-button dialog
 * body, plus the OneButtonDialogContentUiModel they show. The fields are final and set once in the
 * constructor, and a subclass binds the model.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class LayoutOneButtonDialogContentBinding extends ViewDataBinding {

    public final TextView title;
    public final SdButtonWidget button;
    public final TextView message;
    /**
     * This is protected so that the implementing subclass can read it in its bind pass.
     */
    protected OneButtonDialogContentUiModel model;

    protected LayoutOneButtonDialogContentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView title,
            SdButtonWidget button,
            TextView message
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.button = button;
        this.message = message;
    }

    public abstract void setModel(OneButtonDialogContentUiModel model);
}
