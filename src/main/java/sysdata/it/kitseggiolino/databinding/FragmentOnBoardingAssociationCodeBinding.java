/*
 * Holds the view references for the association-code onboarding layout binding. The subclass fills
 * each final field once through the protected constructor. No variables are declared, so the
 * subclass refreshes views only through invalidateAll.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentOnBoardingAssociationCodeBinding extends ViewDataBinding {
    public final RecyclerView codeList;
    public final TextView codeLabel;
    public final SdButtonWidget confirmButton;
    public final LinearLayout stepContainer;
    public final LinearLayout contentLayout;

    /**
     * The views are assigned in parameter order. The subclass passes bindings[6] as confirmButton
     * and bindings[5] as stepContainer.
     */
    protected FragmentOnBoardingAssociationCodeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView codeList, TextView codeLabel,
        SdButtonWidget confirmButton, LinearLayout stepContainer, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeList = codeList;
        this.codeLabel = codeLabel;
        this.confirmButton = confirmButton;
        this.stepContainer = stepContainer;
        this.contentLayout = contentLayout;
    }
}
