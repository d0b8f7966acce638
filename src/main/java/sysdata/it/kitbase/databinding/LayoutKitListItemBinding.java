/*
 * Declares the three views of a kit list item, a RecyclerView between a start image and an end
 * image, plus the slot for the KitListItemUiModel that the subclass binds to them.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutKitListItemBinding extends ViewDataBinding {
    // fields
    protected sysdata.it.kitbase.ui.widget.model.KitListItemUiModel mKitListItem;
    /**
     * The setupList binding adapter receives this view together with the model.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final ImageView startImage;
    public final ImageView endImage;
    // methods
    public abstract void setKitListItem(sysdata.it.kitbase.ui.widget.model.KitListItemUiModel KitListItem);

    /**
     * Stores the views after the superclass setup. The subclass passes a field count of 0, so no
     * observable is registered.
     */
    protected LayoutKitListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ImageView startImage
        , ImageView endImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.startImage = startImage;
        this.endImage = endImage;
    }
}
