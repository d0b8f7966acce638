/*
 * Binds a KitListItemUiModel to a row with a start image, a RecyclerView and an end image.
 * setKitListItem sets bit 0x1, and invalidateAll sets bit 0x2. Either bit makes executeBindings
 * read the icon resources and visibility booleans and then set up the list. The model is not
 * observed, so its internal changes show only after the setter is called again.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.kitbase.BR;

public class LayoutKitListItemBindingImpl extends LayoutKitListItemBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public LayoutKitListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Three slots: 0 is the start image, 1 the RecyclerView and 2 the end image.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private LayoutKitListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.startImage.setTag(null);
        this.endImage.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setKitListItem(sysdata.it.kitbase.ui.widget.model.KitListItemUiModel KitListItem) {
        // Stored without updateRegistration; a rebind happens only through this setter or
        // invalidateAll.
        this.mKitListItem = KitListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Read once so that every view in this pass reflects the same model.
            sysdata.it.kitbase.ui.widget.model.KitListItemUiModel kitListItem = mKitListItem;
        int kitListItemViewStartImageVisibility = 0;
        int kitListItemStartImage = 0;
        int kitListItemViewEndImageVisibility = 0;
        int kitListItemEndImage = 0;
        boolean kitListItemShowEndImage = false;
        boolean kitListItemShowStartImage = false;

        // Matches both the setter bit 0x1 and the invalidate bit 0x2, so any pending work runs the
        // whole block.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both icon resources stay 0 and both images end up GONE.
                if (kitListItem != null) {
                    // read kitListItem.getRightIconRes()
                    kitListItemEndImage = kitListItem.getRightIconRes();
                    // read kitListItem.getLeftIconRes()
                    kitListItemStartImage = kitListItem.getLeftIconRes();
                    // read kitListItem.isEndImageVisible()
                    kitListItemShowEndImage = kitListItem.isEndImageVisible();
                    // read kitListItem.isStartImageVisible()
                    kitListItemShowStartImage = kitListItem.isStartImageVisible();
                }
            // Bits 0x8 and 0x4 record the start-image branch in the local flags copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(kitListItemShowStartImage) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Bits 0x20 and 0x10 do the same for the end image.
            if((dirtyFlags & 0x3L) != 0) {
                if(kitListItemShowEndImage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read kitListItem.isStartImageVisible() ? View.VISIBLE : View.GONE
                kitListItemViewStartImageVisibility = ((kitListItemShowStartImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read kitListItem.isEndImageVisible() ? View.VISIBLE : View.GONE
                kitListItemViewEndImageVisibility = ((kitListItemShowEndImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setupList is called even when the model is null, and it then receives null.
            sysdata.it.kitbase.ui.widget.view.KitListItemWidget.setupList(this.recyclerView, kitListItem);
            // For each image, visibility is set before the resource, with resource id 0 when no
            // model is set.
            this.startImage.setVisibility(kitListItemViewStartImageVisibility);
            sysdata.it.core.ui.binding.CustomBindings.setImageResource(this.startImage, kitListItemStartImage);
            this.endImage.setVisibility(kitListItemViewEndImageVisibility);
            sysdata.it.core.ui.binding.CustomBindings.setImageResource(this.endImage, kitListItemEndImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kitListItem
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): kitListItem.isStartImageVisible() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): kitListItem.isStartImageVisible() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): kitListItem.isEndImageVisible() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): kitListItem.isEndImageVisible() ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; other ids return false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setKitListItem((sysdata.it.kitbase.ui.widget.model.KitListItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
