/*
 * Holds typed references to the number selection screen's contacts list, done button and search
 * view, set once by the constructor. The implementation fills them from mapped slots 1, 3 and 2.
 * It colors only the list with the placeholder color.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentOnBoardingAssociationSelectNumbersBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Receives slot 1. The implementation passes the placeholder color to
     * CustomBindings.setRecyclerViewColor for it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactsRecycler;

    @NonNull
    public final sysdata.it.core.ui.widget.view.SdButtonWidget doneButton;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    /**
     * localFieldCount is forwarded to ViewDataBinding; the implementation passes 0. The views are
     * stored exactly as given.
     */
    protected FragmentOnBoardingAssociationSelectNumbersBinding(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull androidx.recyclerview.widget.RecyclerView contactsRecycler
            , @NonNull sysdata.it.core.ui.widget.view.SdButtonWidget doneButton
            , @NonNull androidx.appcompat.widget.SearchView searchView
            ) {
        super(_bindingComponent, root, localFieldCount);
        this.contactsRecycler = contactsRecycler;
        this.doneButton = doneButton;
        this.searchView = searchView;
    }

}
