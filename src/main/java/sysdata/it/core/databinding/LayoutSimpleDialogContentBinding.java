/*
 * Declares the binding type for a simple dialog body: one public message view plus the model a
 * concrete subclass renders.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;

public abstract class LayoutSimpleDialogContentBinding extends ViewDataBinding {
    public final TextView messageView;
    protected SimpleDialogContentUiModel mModel;

    protected LayoutSimpleDialogContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
    }

    /**
     * The implementation in this package stores the model and schedules a rebind instead of
     * updating the view at once.
     */
    public abstract void setModel(SimpleDialogContentUiModel model);
}
