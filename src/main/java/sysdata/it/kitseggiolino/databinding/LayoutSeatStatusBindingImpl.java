/*
 * Shows the image that belongs to a CarSeatUiModel's status in statusImage, and keeps watching
 * that model for changes. setModel registers the model as local field 0, stores it, raises the
 * model bit and schedules a pass. A later all-properties notification from the model comes back
 * through onFieldChange and onChangeModel, which raise the same bit. executeBindings reads
 * model.status and its imageResId and hands the id to CustomBindings.setImageResource.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.BR;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatUiModel;

public class LayoutSeatStatusBindingImpl extends LayoutSeatStatusBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutSeatStatusBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The two slots are 0 for the root LinearLayout and 1 for the status image.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
    }
    private LayoutSeatStatusBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 reserves one observed local field, the slot that updateRegistration(0, ...) uses
        // in setModel.
        super(bindingComponent, roots[0]
            , 1
            , (android.widget.ImageView) bindings[1]
            );
        this.statusImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CarSeatUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(CarSeatUiModel Model) {
        // The observation moves from any earlier model to this one, so only the current model's
        // notifications mark the binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((CarSeatUiModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(CarSeatUiModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the binding dirty; a change reported
        // for any single property id returns false and is not acted on.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so a notification during the
            // pass raises the bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model or a null status the resource id stays 0, and 0 is still passed to
        // setImageResource.
        CarSeatUiModel model = mModel;
        int modelStatusImageResId = 0;
        CarSeatUiModel.SeatStatus modelStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                }


                if (modelStatus != null) {
                    // read model.status.imageResId
                    modelStatusImageResId = modelStatus.getImageResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CustomBindings.setImageResource(this.statusImage, modelStatusImageResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
