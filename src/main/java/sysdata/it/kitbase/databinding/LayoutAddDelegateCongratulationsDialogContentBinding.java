/*
 * Abstract holder for the congratulations dialog body's title and message TextViews, plus its
 * AddDelegateCongratulationsDialogContentUiModel variable. The subclass provides the views and
 * implements setModel, which keeps the model in mModel.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.kitbase.ui.dialog.model.AddDelegateCongratulationsDialogContentUiModel;

public abstract class LayoutAddDelegateCongratulationsDialogContentBinding extends ViewDataBinding {

    protected AddDelegateCongratulationsDialogContentUiModel mModel;

    public final TextView text;
    public final TextView textTitle;

    /**
     * The message view comes before the title view; the subclass fills them from slots 2 and 1 in
     * that order.
     */
    protected LayoutAddDelegateCongratulationsDialogContentBinding(Object _bindingComponent,
            View _root, int _localFieldCount, TextView text, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.textTitle = textTitle;
    }

    public abstract void setModel(AddDelegateCongratulationsDialogContentUiModel Model);
}
