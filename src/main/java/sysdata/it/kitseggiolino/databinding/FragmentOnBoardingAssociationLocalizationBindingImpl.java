/*
 * Styles the localization step's layout from app-wide settings. The constructor maps five slots,
 * passes the button, step container and content layout to the base, and calls invalidateAll. On
 * each rebind, executeBindings reads Configuration's color and font style and applies them: the
 * background color goes to the root and contentLayout, and the small bold font goes to the
 * TextView in slot 2. The single dirty bit in mDirtyFlags, guarded by the instance lock, decides
 * whether a pass does anything.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationLocalizationBindingImpl extends FragmentOnBoardingAssociationLocalizationBinding {

/**
 * Ids listed here fill slots 3 and 4. Slots 0 to 2 are the views with bound values.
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

    public FragmentOnBoardingAssociationLocalizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 5, one past the highest index (4) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }
    private FragmentOnBoardingAssociationLocalizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields. The argument order must match the base: button is slot 4,
        // stepContainer slot 3, contentLayout slot 1.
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
        // Schedules the first styling pass. Until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones flags with the single bit that executeBindings
                // tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so that an invalidateAll arriving mid-pass schedules a
        // fresh pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sysdata.it.core.repository.disk.Font fontstyleh3 = null;
        sysdata.it.core.repository.disk.FontStyle fontstyle = null;
        java.lang.String colorhtml4rgbbgColor = null;
        sysdata.it.core.repository.disk.Color colorhtml4 = null;

        // If either Configuration getter returns null, the matching value stays null and is still
        // passed to CustomBindings below.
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
        // Example: with dirtyFlags 1, the root and contentLayout get the same background string
        // and the slot 2 TextView gets the small bold font. With dirtyFlags 0, no view is touched.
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
        // Returns false for every id because the layout has no variables.
        return false;
    }
}
