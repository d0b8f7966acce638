/*
 * Declares the tutorial page binding's four views (button, subtitle, image, title) and the
 * protected model that a subclass's setModel fills in.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class LayoutSdTutorialPageBinding extends ViewDataBinding {

    protected SdTutorialPageUiModel model;
    @NonNull
    public final SdButtonWidget button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Parameters come in button, subtitle, image, title order, which differs from the field
     * declaration order; the subclass feeds them bindings slots 5, 4, 1 and 2.
     */
    protected LayoutSdTutorialPageBinding(Object bindingComponent, View root, int localFieldCount
        , @NonNull SdButtonWidget button
        , @NonNull TextView subtitle
        , @NonNull ImageView image
        , @NonNull TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.subtitle = subtitle;
        this.image = image;
        this.title = title;
    }

    public abstract void setModel(@Nullable SdTutorialPageUiModel Model);
}
