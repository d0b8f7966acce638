/*
 * Shows a product image for a KitItemUiModel by turning the model's product type into a drawable
 * id and applying it to imageView. setModel raises bit 0 and invalidateAll raises bit 1, and
 * executeBindings tests both with one 0x3 mask, so either call leads to the same single image
 * update. The background ImageView is found by id and is only exposed, never bound.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.R;

public class KitItemBindingImpl extends KitItemBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the background image is located by id, in slot 2. The foreground image in slot 1
        // and the root in slot 0 come from binding tags.
        sViewsWithIds.put(R.id.image_background, 2);
    }
    private final android.widget.RelativeLayout mboundView0;

    public KitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private KitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // imageView carries a binding tag and is reset here. imageBackground was found by id, so
        // it is not reset.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 on its own is enough to rerun the image update, because executeBindings
                // checks 0x3 rather than bit 0.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed for
            // BR.model.
            setModel((KitItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(KitItemUiModel Model) {
        // Bit 0 is ORed in, so a pending invalidateAll bit is kept, and both are consumed by the
        // next pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // It stays 0 when the model or its product type is null, and 0 is then passed to
        // setImageResource.
        int imageResource = 0;
        Product.ProductType modelProductType = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KitItemUiModel model = mModel;
        // Worked example: after only setModel, dirtyFlags is 0x1 and 0x1 & 0x3 is 1; after only
        // invalidateAll, it is 0x2 and 0x2 & 0x3 is 2. Both results are non-zero, so the image is
        // set in either case.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    modelProductType = model.getProductType();
                }


                if (modelProductType != null) {
                    imageResource = modelProductType.getImage();
                }

            CustomBindings.setImageResource(this.imageView, imageResource);
        }
    }
    // dirty flag: bit 0 for the model, bit 1 for the initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
