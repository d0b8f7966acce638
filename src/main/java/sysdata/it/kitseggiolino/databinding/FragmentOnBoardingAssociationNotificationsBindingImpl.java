/*
 * Styles the notifications step's layout from Configuration. The constructor maps five slots,
 * gives the base its button, step container and content layout, and calls invalidateAll. Each
 * executeBindings pass fetches the color and font style, then sets the background on the root and
 * contentLayout and the small bold font on the slot 2 TextView. mDirtyFlags holds one bit under
 * the instance lock, and invalidateAll is the only method here that sets it.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationNotificationsBindingImpl extends FragmentOnBoardingAssociationNotificationsBinding {

/**
 * Covers slots 3 and 4. Slots 0 to 2 hold the views with bound values.
 */
@Nullable
private static final android.util.SparseIntArray sViewsWithIds;
static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stepContainer, 3);
        sViewsWithIds.put(R.id.button, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentOnBoardingAssociationNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 5, one past index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }
    private FragmentOnBoardingAssociationNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The order must match the base: button is slot 4, stepContainer slot
        // 3, contentLayout slot 1.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Ensures the styling is applied once after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones flags with the one bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means executeBindings has not yet consumed an invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no notification can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot then clear under the lock, so an invalidateAll that lands during the pass
        // triggers another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sysdata.it.core.repository.disk.Font fontstyleh3 = null;
        sysdata.it.core.repository.disk.FontStyle fontstyle = null;
        java.lang.String colorhtml4rgbbgColor = null;
        sysdata.it.core.repository.disk.Color colorhtml4 = null;

        // A null color or font style leaves the matching value null, and it is still passed on.
        if ((dirtyFlags & 0x1L) != 0) {

                fontstyle = Configuration.getFontStyle();
                colorhtml4 = Configuration.getColor();

                if (fontstyle != null) {
                    fontstyleh3 = fontstyle.getSmallBold();
                }

                if (colorhtml4 != null) {
                    colorhtml4rgbbgColor = colorhtml4.getBg();
                }
        }
        // Example: with dirtyFlags 1, three setters run: the root background, the slot 2 font and
        // the contentLayout background. With dirtyFlags 0, none run.
        if ((dirtyFlags & 0x1L) != 0) {

            CustomBindings.setBackgroundColor(this.mboundView0, colorhtml4rgbbgColor);
            CustomBindings.setFont(this.mboundView2, fontstyleh3);
            CustomBindings.setBackgroundColor(this.contentLayout, colorhtml4rgbbgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout defines no variables.
        return false;
    }
}
