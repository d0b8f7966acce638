/*
 * Holds typed references to the name step's button, its code entry field and its step container,
 * set once by the constructor. The implementation fills them from mapped slots 3, 2 and 1. Of this
 * layout, only the root is styled.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentOnBoardingAssociationNameBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final sysdata.it.core.ui.widget.view.SdButtonWidget button;
    /**
     * Receives the EditTextField in slot 2. The implementation applies no styling to it.
     */
    @NonNull
    public final sysdata.it.core.ui.widget.view.EditTextField onBoardingAssociationCode;
    @NonNull
    public final android.widget.LinearLayout stepContainer;
    /**
     * localFieldCount is forwarded to ViewDataBinding; the implementation passes 0. The views are
     * stored exactly as given.
     */
    protected FragmentOnBoardingAssociationNameBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull sysdata.it.core.ui.widget.view.SdButtonWidget button
            , @NonNull sysdata.it.core.ui.widget.view.EditTextField onBoardingAssociationCode
            , @NonNull android.widget.LinearLayout stepContainer
            ) {
        super(_bindingComponent, root, localFieldCount);
        this.button = button;
        this.onBoardingAssociationCode = onBoardingAssociationCode;
        this.stepContainer = stepContainer;
    }

}
