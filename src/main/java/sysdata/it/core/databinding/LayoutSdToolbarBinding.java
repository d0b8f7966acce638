/*
 * Declares the toolbar binding's view references (icon, title, subtitle) and the protected model
 * that a concrete subclass stores through setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.SdToolbarUiModel;

public abstract class LayoutSdToolbarBinding extends ViewDataBinding {

    protected SdToolbarUiModel model;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Parameters arrive as icon, title, subtitle; the subclass passes bindings slots 0, 1 and 2 in
     * that order.
     */
    protected LayoutSdToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , @NonNull ImageView icon
        , @NonNull TextView title
        , @NonNull TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setModel(@Nullable SdToolbarUiModel Model);
}
