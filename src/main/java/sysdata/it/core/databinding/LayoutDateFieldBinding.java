/*
 * Declares the public side of the date field binding: four non-null views, set once in the
 * constructor, and a nullable model whose value type is Long. LayoutDateFieldBindingImpl fills
 * mModel through setModel and writes its values into these views when it rebinds.
 */
package sysdata.it.core.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LayoutDateFieldBinding extends androidx.databinding.ViewDataBinding {
    protected LayoutDateFieldBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView helperText
        , android.widget.EditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.helperText = helperText;
        this.inputField = inputField;
    }
    public abstract void setModel(@Nullable sysdata.it.core.ui.widget.model.FormFieldUiModel<java.lang.Long, java.lang.Object> model);

    @Nullable
    protected sysdata.it.core.ui.widget.model.FormFieldUiModel<java.lang.Long, java.lang.Object> mModel;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView helperText;
    @NonNull
    public final android.widget.EditText inputField;
}
