/*
 * Holds the view references for the connect onboarding layout binding: two buttons, two images and
 * two layouts. A subclass supplies them through the protected constructor, and each final field is
 * assigned once. No variables or setters are declared.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentOnBoardingAssociationConnectBinding extends ViewDataBinding {
    public final SdButtonWidget connectButton;
    public final ImageView deviceImage;
    public final ImageView statusImage;
    public final SdButtonWidget retryButton;
    public final LinearLayout stepContainer;
    public final LinearLayout contentLayout;

    /**
     * The views are assigned in parameter order, so a subclass must pass its casts in exactly this
     * sequence. _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentOnBoardingAssociationConnectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SdButtonWidget connectButton, ImageView deviceImage,
        ImageView statusImage, SdButtonWidget retryButton, LinearLayout stepContainer,
        LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectButton = connectButton;
        this.deviceImage = deviceImage;
        this.statusImage = statusImage;
        this.retryButton = retryButton;
        this.stepContainer = stepContainer;
        this.contentLayout = contentLayout;
    }
}
