/*
 * Holds typed references to the overlay setting step's views: two buttons, two images, a step
 * container and a content layout, stored once by the constructor. The implementation fills them
 * from mapped slots 7, 5, 3, 6, 4 and 1. It styles only overlayImage, contentLayout and the views
 * it keeps itself.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentOnBoardingAssociationOverlaySettingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final sysdata.it.core.ui.widget.view.SdButtonWidget button;
    @NonNull
    public final android.widget.ImageView connectionStatusIcon;
    /**
     * Receives slot 3. The implementation tints it with the configured text color.
     */
    @NonNull
    public final android.widget.ImageView overlayImage;
    @NonNull
    public final sysdata.it.core.ui.widget.view.SdButtonWidget settingButton;
    @NonNull
    public final android.widget.LinearLayout stepContainer;
    /**
     * Receives slot 1 and gets the configured background color on each pass.
     */
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * The implementation passes 0 for localFieldCount. Each view is stored exactly as given, in
     * parameter order.
     */
    protected FragmentOnBoardingAssociationOverlaySettingBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull sysdata.it.core.ui.widget.view.SdButtonWidget button
            , @NonNull android.widget.ImageView connectionStatusIcon
            , @NonNull android.widget.ImageView overlayImage
            , @NonNull sysdata.it.core.ui.widget.view.SdButtonWidget settingButton
            , @NonNull android.widget.LinearLayout stepContainer
            , @NonNull android.widget.LinearLayout contentLayout
            ) {
        super(_bindingComponent, root, localFieldCount);
        this.button = button;
        this.connectionStatusIcon = connectionStatusIcon;
        this.overlayImage = overlayImage;
        this.settingButton = settingButton;
        this.stepContainer = stepContainer;
        this.contentLayout = contentLayout;
    }

}
