/*
 * Gives the name step's layout its configured background. The constructor maps four slots, passes
 * the button, code field and step container to the base, and calls invalidateAll. Each rebind
 * reads Configuration's color and sets the root's background to its background value. The single
 * bit in mDirtyFlags, guarded by the instance lock, links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationNameBindingImpl extends FragmentOnBoardingAssociationNameBinding {

/**
 * Covers slots 1 to 3. Only slot 0, the root, is found through its binding.
 */
@Nullable
private static final android.util.SparseIntArray sViewsWithIds;
static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stepContainer, 1);
        sViewsWithIds.put(R.id.onBoardingAssociationCode, 2);
        sViewsWithIds.put(R.id.button, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnBoardingAssociationNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 4, one past index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
        }
    private FragmentOnBoardingAssociationNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor: button is slot 3, the code field slot 2,
        // stepContainer slot 1.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[3]
            , (sysdata.it.core.ui.widget.view.EditTextField) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which applies the background to the root.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly the bit executeBindings checks, replacing the initial all-ones
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until a pass has consumed the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock so that a concurrent invalidateAll is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sysdata.it.core.repository.disk.Color colorhtml4 = null;
        java.lang.String colorhtml4rgbbgColor = null;

        // The color is fetched again on every pass. If getColor returns null, the background
        // string stays null and is still passed on.
        if ((dirtyFlags & 0x1L) != 0) {

                colorhtml4 = Configuration.getColor();

                if (colorhtml4 != null) {
                    colorhtml4rgbbgColor = colorhtml4.getBg();
                }
        }
        // Example: after invalidateAll, 1 & 0x1 is nonzero, so the root gets the current
        // background color.
        if ((dirtyFlags & 0x1L) != 0) {

            CustomBindings.setBackgroundColor(this.mboundView0, colorhtml4rgbbgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id since no variables exist.
        return false;
    }
}
