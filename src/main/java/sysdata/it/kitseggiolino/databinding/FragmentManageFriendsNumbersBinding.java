/*
 * Holds the view references for the manage-friends-numbers layout binding. The subclass fills each
 * final field once through the protected constructor. There are no variables or setters, so the
 * subclass refreshes views only through invalidateAll.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentManageFriendsNumbersBinding extends ViewDataBinding {
    public final SdButtonWidget addButton;
    public final ImageView contactsIcon;
    public final RecyclerView numbersList;
    public final ConstraintLayout container;
    public final TextView emptyLabel;
    public final LinearLayout footer;

    /**
     * The views are assigned in parameter order. The implementation passes 0 local fields, so no
     * observable objects are tracked.
     */
    protected FragmentManageFriendsNumbersBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SdButtonWidget addButton, ImageView contactsIcon,
        RecyclerView numbersList, ConstraintLayout container, TextView emptyLabel,
        LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.contactsIcon = contactsIcon;
        this.numbersList = numbersList;
        this.container = container;
        this.emptyLabel = emptyLabel;
        this.footer = footer;
    }
}
