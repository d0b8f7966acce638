/*
 * Styles the number selection layout from Configuration. The constructor maps four slots, passes
 * the list, done button and search view to the base, and calls invalidateAll. Each executeBindings
 * pass reads the color once, gives the list the placeholder color and gives the root the
 * background color. The single bit in mDirtyFlags, under the instance lock, is shared by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationSelectNumbersBindingImpl extends FragmentOnBoardingAssociationSelectNumbersBinding {

/**
 * Covers slots 2 and 3. Slots 0 and 1, the root and the list, are the views with bound values.
 */
@Nullable
private static final android.util.SparseIntArray sViewsWithIds;
static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.done_button, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnBoardingAssociationSelectNumbersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 4, one past index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
        }
    private FragmentOnBoardingAssociationSelectNumbersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The order must match the base: contactsRecycler is slot 1, doneButton
        // slot 3, searchView slot 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        // The list carries a bound value, so its layout tag is cleared along with the root's.
        this.contactsRecycler.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass. hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones flags with the single bit executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means an invalidation is still unconsumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock so an invalidateAll that arrives during the pass
        // schedules another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorrgbplaceholderColor = null;
        sysdata.it.core.repository.disk.Color colorhtml4 = null;
        java.lang.String colorhtml4rgbbgColor = null;

        // If getColor returns null, both strings stay null and are still handed to the setters.
        if ((dirtyFlags & 0x1L) != 0) {

                colorhtml4 = Configuration.getColor();

                if (colorhtml4 != null) {
                    colorrgbplaceholderColor = colorhtml4.getPlaceholder();
                    colorhtml4rgbbgColor = colorhtml4.getBg();
                }
        }
        // Example: after invalidateAll, 1 & 0x1 is nonzero, so the list gets the placeholder
        // string and the root the background string. The search view and done button are left
        // untouched.
        if ((dirtyFlags & 0x1L) != 0) {

            CustomBindings.setRecyclerViewColor(this.contactsRecycler, colorrgbplaceholderColor);
            CustomBindings.setBackgroundColor(this.mboundView0, colorhtml4rgbbgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because no variables are declared.
        return false;
    }
}
