/*
 * Declares the base binding for the engine-on detail layout. It holds the enable and disable
 * buttons and the root layout as public final fields, plus a protected service model that the
 * subclass reads while binding. The constructor just stores the views it receives.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel;

public abstract class FragmentEngineOnDetailBinding extends ViewDataBinding {
    protected KitSeggiolinoServiceUiModel serviceModel;
    public final SdButtonWidget disableButton;
    public final SdButtonWidget enableButton;
    public final LinearLayout rootLayout;

    protected FragmentEngineOnDetailBinding(Object __bindingComponent, View __root, int __localFieldCount
        , SdButtonWidget disableButton, SdButtonWidget enableButton, LinearLayout rootLayout) {
        super(__bindingComponent, __root, __localFieldCount);
        this.disableButton = disableButton;
        this.enableButton = enableButton;
        this.rootLayout = rootLayout;
    }
}
