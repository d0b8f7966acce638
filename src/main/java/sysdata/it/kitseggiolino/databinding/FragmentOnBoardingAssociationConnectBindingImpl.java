/*
 * Applies app-wide styling to the connect step's layout. The constructor maps the inflated view
 * tree into eight slots, hands the typed views to the base class, and calls invalidateAll once.
 * Each later executeBindings pass reads the current color and font style from Configuration and
 * pushes them through CustomBindings. The layout has no variables and no observable fields, so
 * invalidateAll is the only thing that sets mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings all share that field under the instance lock.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationConnectBindingImpl extends FragmentOnBoardingAssociationConnectBinding {

/**
 * Maps layout ids to slot indices 4 to 7, for views that are exposed as fields but carry no bound
 * value. mapBindings fills slots 0 to 3 from the views that do carry bindings.
 */
@Nullable
private static final android.util.SparseIntArray sViewsWithIds;
static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stepContainer, 4);
        sViewsWithIds.put(R.id.connectionStatusIcon, 5);
        sViewsWithIds.put(R.id.setting_button, 6);
        sViewsWithIds.put(R.id.button, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentOnBoardingAssociationConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 8, one more than the highest index (7) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
        }
    private FragmentOnBoardingAssociationConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. The slot order must line
        // up with the base constructor's parameter order: 7 is button and 3 is statusImage.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the binding tag this view carried in the inflated layout. Only the four bound
        // views (slots 0 to 3) get this treatment.
        this.statusImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Without this call the initial all-ones flags would never be consumed, and no styling
        // would be applied until something else requested a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because every bound value comes from Configuration. The flags
                // are assigned rather than ORed, so the initial all-ones value becomes 1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change notification ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and clearing it under the lock means an invalidateAll that races
        // with this pass sets the bit again and schedules another pass, so the request is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorhtml6rgbtextColor = null;
        sysdata.it.core.repository.disk.Font fontstyleh3 = null;
        sysdata.it.core.repository.disk.FontStyle fontstyle = null;
        java.lang.String colorhtml4rgbbgColor = null;
        sysdata.it.core.repository.disk.Color colorhtml4 = null;

        // Configuration is read on every pass, so new color or font values reach the views only
        // after invalidateAll. If getColor or getFontStyle returns null, the derived values stay
        // null and are still handed to the setters.
        if ((dirtyFlags & 0x1L) != 0) {

                colorhtml4 = Configuration.getColor();
                fontstyle = Configuration.getFontStyle();

                if (colorhtml4 != null) {
                    colorhtml4rgbbgColor = colorhtml4.getBg();
                    colorhtml6rgbtextColor = colorhtml4.getText();
                }

                if (fontstyle != null) {
                    fontstyleh3 = fontstyle.getSmallBold();
                }
        }
        // Example: after invalidateAll, dirtyFlags is 1, and 1 & 0x1 is nonzero, so all four
        // setters run. The text color tints statusImage, and the background color goes to both the
        // root and contentLayout.
        if ((dirtyFlags & 0x1L) != 0) {

            CustomBindings.setTintColor(this.statusImage, colorhtml6rgbtextColor);
            CustomBindings.setBackgroundColor(this.mboundView0, colorhtml4rgbbgColor);
            CustomBindings.setFont(this.mboundView2, fontstyleh3);
            CustomBindings.setBackgroundColor(this.contentLayout, colorhtml4rgbbgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for every id, since the layout declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
