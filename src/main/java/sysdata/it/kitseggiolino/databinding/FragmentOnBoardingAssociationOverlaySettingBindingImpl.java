/*
 * Styles the overlay setting step's layout from Configuration. The constructor maps eight slots,
 * hands six typed views to the base, and calls invalidateAll. Each executeBindings pass reads the
 * color and font style. It tints overlayImage with the text color, sets the background on the root
 * and contentLayout, and gives the slot 2 TextView the small bold font. One dirty bit in
 * mDirtyFlags, guarded by the instance lock, links the three state methods.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationOverlaySettingBindingImpl extends FragmentOnBoardingAssociationOverlaySettingBinding {

/**
 * Covers slots 4 to 7. Slots 0 to 3 are the views with bound values.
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

    public FragmentOnBoardingAssociationOverlaySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 8, one past index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
        }
    private FragmentOnBoardingAssociationOverlaySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The order must match the base: button is 7, connectionStatusIcon 5,
        // overlayImage 3, settingButton 6, stepContainer 4, contentLayout 1.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Slot 3 carries a bound value, so its layout tag is cleared.
        this.overlayImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Ensures the tint, background and font are applied once after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones flags with the one bit this class tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until a pass consumes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock so that a concurrent invalidateAll triggers a further pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorhtml6rgbtextColor = null;
        sysdata.it.core.repository.disk.Font fontstylesmallBold = null;
        sysdata.it.core.repository.disk.FontStyle fontstyle = null;
        java.lang.String colorhtml4rgbbgColor = null;
        sysdata.it.core.repository.disk.Color colorhtml4 = null;

        // Values are fetched again on each pass. A null color leaves both strings null, and a null
        // font style leaves the font null. They are still handed to the setters.
        if ((dirtyFlags & 0x1L) != 0) {

                colorhtml4 = Configuration.getColor();
                fontstyle = Configuration.getFontStyle();

                if (colorhtml4 != null) {
                    colorhtml4rgbbgColor = colorhtml4.getBg();
                    colorhtml6rgbtextColor = colorhtml4.getText();
                }

                if (fontstyle != null) {
                    fontstylesmallBold = fontstyle.getSmallBold();
                }
        }
        // Example: with dirtyFlags 1, overlayImage takes the text color while the root and
        // contentLayout share the background string. connectionStatusIcon is never styled here.
        if ((dirtyFlags & 0x1L) != 0) {

            CustomBindings.setTintColor(this.overlayImage, colorhtml6rgbtextColor);
            CustomBindings.setBackgroundColor(this.mboundView0, colorhtml4rgbbgColor);
            CustomBindings.setFont(this.mboundView2, fontstylesmallBold);
            CustomBindings.setBackgroundColor(this.contentLayout, colorhtml4rgbbgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id since the layout declares no variables.
        return false;
    }
}
