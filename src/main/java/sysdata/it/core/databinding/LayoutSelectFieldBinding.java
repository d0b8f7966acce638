/*
 * Declares the select field binding's icon and label views; unlike the other layouts here it has
 * no model variable and no setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSelectFieldBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    protected LayoutSelectFieldBinding(Object bindingComponent, View root, int localFieldCount
        , @NonNull ImageView icon
        , @NonNull TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }

}
