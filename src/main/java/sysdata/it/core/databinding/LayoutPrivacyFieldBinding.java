/*
 * Declares the label, the AppCompatCheckBox and the privacy text views of a consent field, plus
 * the Boolean-valued FormFieldUiModel they show. The fields are final and set once in the
 * constructor, and a subclass provides setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.FormFieldUiModel;

public abstract class LayoutPrivacyFieldBinding extends ViewDataBinding {

    public final TextView label;
    public final AppCompatCheckBox checkBox;
    public final TextView privacyText;
    /**
     * This is protected so that the implementing subclass can read it in its bind pass.
     */
    protected FormFieldUiModel<Boolean, Object> model;

    protected LayoutPrivacyFieldBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView label,
            AppCompatCheckBox checkBox,
            TextView privacyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.checkBox = checkBox;
        this.privacyText = privacyText;
    }

    public abstract void setModel(FormFieldUiModel<Boolean, Object> model);
}
