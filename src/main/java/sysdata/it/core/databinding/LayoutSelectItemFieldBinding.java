/*
 * Declares the select-item field binding: a label, an icon, a spinner and a caption, plus a
 * protected FormFieldUiModel typed with String and SpinnerItem that a subclass stores through
 * setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;

public abstract class LayoutSelectItemFieldBinding extends ViewDataBinding {

    protected FormFieldUiModel<String, SpinnerItem> model;
    @NonNull
    public final AppCompatSpinner spinner;
    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    /**
     * Parameters arrive as label, icon, spinner, caption, which differs from the field declaration
     * order; each one goes to the field of the same name, so a subclass must pass its bindings
     * entries in this parameter order.
     */
    protected LayoutSelectItemFieldBinding(Object bindingComponent, View root, int localFieldCount
        , @NonNull TextView label
        , @NonNull ImageView icon
        , @NonNull AppCompatSpinner spinner
        , @NonNull TextView caption
    ) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
        this.caption = caption;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Left abstract so that the concrete binding decides how storing a model marks its flags and
     * schedules a rebind.
     */
    public abstract void setModel(@Nullable FormFieldUiModel<String, SpinnerItem> Model);
}
