/*
 * Declares the base binding for the car service preview layout, publishing the service button and
 * the preview container as final fields that the subclass supplies through the constructor.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentCarServicePreviewBinding extends ViewDataBinding {
    public final SdButtonWidget serviceButton;
    public final FrameLayout previewContainer;

    protected FragmentCarServicePreviewBinding(Object __bindingComponent, View __root, int __localFieldCount
        , SdButtonWidget serviceButton, FrameLayout previewContainer) {
        super(__bindingComponent, __root, __localFieldCount);
        this.serviceButton = serviceButton;
        this.previewContainer = previewContainer;
    }
}
