/*
 * Holds typed references to the notifications step's button, step container and content layout,
 * assigned once in the constructor. The implementation fills them from mapped slots 4, 3 and 1,
 * and colors the content layout's background.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentOnBoardingAssociationNotificationsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final sysdata.it.core.ui.widget.view.SdButtonWidget button;
    @NonNull
    public final android.widget.LinearLayout stepContainer;
    /**
     * Receives slot 1. Its background is set to the configured background color on each pass.
     */
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * The implementation passes 0 for localFieldCount. Each view is stored exactly as given.
     */
    protected FragmentOnBoardingAssociationNotificationsBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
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
