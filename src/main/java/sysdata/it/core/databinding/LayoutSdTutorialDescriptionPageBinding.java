/*
 * Declares the tutorial description page binding: the description text view, the image view and
 * the protected model that a concrete subclass stores in setModel.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;

public abstract class LayoutSdTutorialDescriptionPageBinding extends ViewDataBinding {

    protected SdTutorialPageUiModel model;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView image;

    /**
     * Constructor order is description then image; the subclass fills them from bindings slots 3
     * and 1.
     */
    protected LayoutSdTutorialDescriptionPageBinding(Object bindingComponent, View root, int localFieldCount
        , @NonNull TextView description
        , @NonNull ImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.image = image;
    }

    public abstract void setModel(@Nullable SdTutorialPageUiModel Model);
}
