/*
 * Holds typed references to the localization step's button, step container and content layout,
 * fixed at construction so callers reach them without view lookups. The implementation subclass
 * supplies the views from its mapped slots and applies the configured styling.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentOnBoardingAssociationLocalizationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final sysdata.it.core.ui.widget.view.SdButtonWidget button;
    @NonNull
    public final android.widget.LinearLayout stepContainer;
    /**
     * Receives slot 1 of the mapped views. The implementation paints its background with the
     * configured background color.
     */
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * localFieldCount goes straight to ViewDataBinding; the implementation passes 0. Each view is
     * stored exactly as given.
     */
    protected FragmentOnBoardingAssociationLocalizationBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull sysdata.it.core.ui.widget.view.SdButtonWidget button
            , @NonNull android.widget.LinearLayout stepContainer
            , @NonNull android.widget.LinearLayout contentLayout
            ) {
        super(_bindingComponent, root, localFieldCount);
        this.button = button;
        this.stepContainer = stepContainer;
        this.contentLayout = contentLayout;
    }

}
