/*
 * Declares the views of a number-input row, namely an icon, a label, a hint and an EditText,
 * together with the String-valued FormFieldUiModel they show. The view fields are final and set
 * once in the constructor, and a subclass provides setModel and the bind logic.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.FormFieldUiModel;

public abstract class LayoutNumberFieldBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;
    public final TextView hint;
    public final EditText input;
    /**
     * This is protected so that the implementing subclass can read it during its bind pass.
     */
    protected FormFieldUiModel<String, Object> model;

    protected LayoutNumberFieldBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView icon,
            TextView label,
            TextView hint,
            EditText input
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.hint = hint;
        this.input = input;
    }

    public abstract void setModel(FormFieldUiModel<String, Object> model);
}
