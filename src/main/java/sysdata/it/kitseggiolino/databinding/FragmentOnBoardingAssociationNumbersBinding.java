/*
 * Holds typed references to the numbers step's views: a contacts button, a done button, an image,
 * a list, a step container and a content layout, all fixed at construction. The implementation
 * fills them from mapped slots 6, 7, 5, 3, 4 and 1 in that order. It then colors the list with the
 * placeholder color and the content layout with the background color.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentOnBoardingAssociationNumbersBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final sysdata.it.core.ui.widget.view.SdButtonWidget buttonChooseFromContacts;
    @NonNull
    public final sysdata.it.core.ui.widget.view.SdButtonWidget doneButton;
    @NonNull
    public final android.widget.ImageView noContactsSelected;
    /**
     * Receives slot 3. The implementation passes the placeholder color to
     * CustomBindings.setRecyclerViewColor for it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout stepContainer;
    /**
     * Receives slot 1 and gets the configured background color on each pass.
     */
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * localFieldCount is forwarded to ViewDataBinding; the implementation passes 0. The six views
     * are stored in parameter order exactly as given.
     */
    protected FragmentOnBoardingAssociationNumbersBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull sysdata.it.core.ui.widget.view.SdButtonWidget buttonChooseFromContacts
            , @NonNull sysdata.it.core.ui.widget.view.SdButtonWidget doneButton
            , @NonNull android.widget.ImageView noContactsSelected
            , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
            , @NonNull android.widget.LinearLayout stepContainer
            , @NonNull android.widget.LinearLayout contentLayout
            ) {
        super(_bindingComponent, root, localFieldCount);
        this.buttonChooseFromContacts = buttonChooseFromContacts;
        this.doneButton = doneButton;
        this.noContactsSelected = noContactsSelected;
        this.recyclerView = recyclerView;
        this.stepContainer = stepContainer;
        this.contentLayout = contentLayout;
    }

}
