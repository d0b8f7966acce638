/*
 * Declares the view references and the bindable model of the phone-number selection layout. The
 * implementation fills the final view fields through this constructor and supplies setModel.
 * Callers read the public view fields directly, while executeBindings in the subclass reads the
 * model field.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class LayoutUserIdentifySelectPhoneNumberBinding extends ViewDataBinding {


    /**
     * Written only by the subclass setModel, which then marks bit 0x1 and schedules a rebind.
     */
    @Bindable
    protected FormFieldUiModel<String, SpinnerItem> model;


    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final LinearLayout phoneNumbersBox;

    @NonNull
    public final RelativeLayout phoneNumbersField;

    @NonNull
    public final AppCompatSpinner phoneNumbersSpinner;

    @NonNull
    public final SdButtonWidget sendSmsButton;


    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track; the
     * implementation passes 0. The view arguments are assigned once and never change.
     */
    protected LayoutUserIdentifySelectPhoneNumberBinding(Object bindingComponent, View root, int localFieldCount, TextView labelView, TextView hintView, LinearLayout phoneNumbersBox, RelativeLayout phoneNumbersField, AppCompatSpinner phoneNumbersSpinner, SdButtonWidget sendSmsButton) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.hintView = hintView;
        this.phoneNumbersBox = phoneNumbersBox;
        this.phoneNumbersField = phoneNumbersField;
        this.phoneNumbersSpinner = phoneNumbersSpinner;
        this.sendSmsButton = sendSmsButton;
    }

    /**
     * Passing null is accepted. The label, hint and colors are then bound from null values.
     */
    public abstract void setModel(@Nullable FormFieldUiModel<String, SpinnerItem> model);

}
