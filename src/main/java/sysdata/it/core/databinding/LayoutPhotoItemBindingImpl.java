/*
 * Binds a photo item layout that has no variables. The constructor's invalidateAll sets bit 0x2,
 * and each resulting bind pass calls PhotoItemWidget.bindImage on the photo with a null argument.
 */
package sysdata.it.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.ui.widget.view.PhotoItemWidget;

public class LayoutPhotoItemBindingImpl extends LayoutPhotoItemBinding {

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * In this class only invalidateAll sets a bit (0x2), and it does so by assignment, replacing
     * this initial value.
     */
    private long mDirtyFlags = -1L;

    public LayoutPhotoItemBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views
    ) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 1, null,
                sViewsWithIds));
    }

    private LayoutPhotoItemBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views,
            Object[] bindings
    ) {
        // Slot 0 of the single-slot bindings array is the photo ImageView.
        super(bindingComponent, views[0], 0, (ImageView) bindings[0]);
        this.photo.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Because only invalidateAll sets bits, the image is bound with null on the first pass and
        // after each later invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            PhotoItemWidget.bindImage(this.photo, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true only between an invalidateAll and the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
