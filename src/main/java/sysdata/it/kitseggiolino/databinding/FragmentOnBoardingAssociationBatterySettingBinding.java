/*
 * Holds the view references for the battery-setting onboarding layout binding. The subclass fills
 * each final field once through the protected constructor. No variables are declared, so the
 * subclass refreshes views only through invalidateAll.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentOnBoardingAssociationBatterySettingBinding extends ViewDataBinding {
    public final SdButtonWidget settingButton;
    public final ImageView batteryImage;
    public final SdButtonWidget confirmButton;
    public final LinearLayout stepContainer;
    public final LinearLayout contentLayout;

    /**
     * The views are assigned in parameter order. The implementation passes bindings[6] as
     * settingButton and bindings[5] as confirmButton.
     */
    protected FragmentOnBoardingAssociationBatterySettingBinding(Object _bindingComponent,
        View _root, int _localFieldCount, SdButtonWidget settingButton, ImageView batteryImage,
        SdButtonWidget confirmButton, LinearLayout stepContainer, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingButton = settingButton;
        this.batteryImage = batteryImage;
        this.confirmButton = confirmButton;
        this.stepContainer = stepContainer;
        this.contentLayout = contentLayout;
    }
}
