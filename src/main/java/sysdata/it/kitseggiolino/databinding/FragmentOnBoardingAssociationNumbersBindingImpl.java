/*
 * Styles the numbers step's layout from Configuration. The constructor maps eight slots, hands six
 * typed views to the base, and calls invalidateAll. Each executeBindings pass reads the color and
 * font style and applies them: the background goes to the root and contentLayout, the small bold
 * font to the slot 2 TextView, and the placeholder color to the list. The single dirty bit in
 * mDirtyFlags, under the instance lock, decides whether a pass does work.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationNumbersBindingImpl extends FragmentOnBoardingAssociationNumbersBinding {

/**
 * Covers slots 4 to 7. Slots 0 to 3 hold the views with bound values, including the list in slot
 * 3.
 */
@Nullable
private static final android.util.SparseIntArray sViewsWithIds;
static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stepContainer, 4);
        sViewsWithIds.put(R.id.no_contacts_selected, 5);
        sViewsWithIds.put(R.id.buttonChooseFromContacts, 6);
        sViewsWithIds.put(R.id.done_button, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentOnBoardingAssociationNumbersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 8, one past index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
        }
    private FragmentOnBoardingAssociationNumbersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The order must match the base: contacts button is 6, done button 7,
        // image 5, list 3, stepContainer 4, contentLayout 1.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The list carries a bound value, so its layout tag is cleared like those of the root, the
        // TextView and contentLayout.
        this.recyclerView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Queues the first styling pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones flags with the single tested bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has cleared the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field exists, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock so an invalidation made during the pass schedules
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorhtml4rgbbgColor = null;
        sysdata.it.core.repository.disk.Font fontstylesmallBold = null;
        java.lang.String colorrgbplaceholderColor = null;
        sysdata.it.core.repository.disk.Color colorhtml4 = null;
        sysdata.it.core.repository.disk.FontStyle fontstyle = null;

        // If getColor returns null, both the background and placeholder strings stay null. A null
        // font style leaves the font null. All of them are still passed on.
        if ((dirtyFlags & 0x1L) != 0) {

                colorhtml4 = Configuration.getColor();
                fontstyle = Configuration.getFontStyle();

                if (colorhtml4 != null) {
                    colorhtml4rgbbgColor = colorhtml4.getBg();
                    colorrgbplaceholderColor = colorhtml4.getPlaceholder();
                }
                if (fontstyle != null) {
                    fontstylesmallBold = fontstyle.getSmallBold();
                }
        }
        // Example: with dirtyFlags 1, four setters run. The same background string reaches both
        // the root and contentLayout, and the placeholder string reaches the list.
        if ((dirtyFlags & 0x1L) != 0) {

            CustomBindings.setBackgroundColor(this.mboundView0, colorhtml4rgbbgColor);
            CustomBindings.setFont(this.mboundView2, fontstylesmallBold);
            CustomBindings.setRecyclerViewColor(this.recyclerView, colorrgbplaceholderColor);
            CustomBindings.setBackgroundColor(this.contentLayout, colorhtml4rgbbgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id since there are no layout variables.
        return false;
    }
}
