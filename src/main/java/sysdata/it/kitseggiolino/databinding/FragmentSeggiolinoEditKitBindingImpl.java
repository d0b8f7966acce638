/*
 * Resolves six views of the inflated layout and sizes rootLayout from the card count of an
 * observed DashboardCardUiModel. Two dirty bits drive the passes: 0x1 is set by setDashboardCard
 * or by any change the card reports, and 0x2 is set by invalidateAll. executeBindings reads and
 * clears both under the lock. When either bit is set it passes the card's count, or 0 for a null
 * card, to SeggiolinoEditKitFragment.setLayoutHeight.
 */
package sysdata.it.kitseggiolino.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.BR;
import sysdata.it.kitseggiolino.R;

public class FragmentSeggiolinoEditKitBindingImpl extends FragmentSeggiolinoEditKitBinding {

    @SuppressLint("UseSparseArrays")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-mapped views take slots 2 to 5; slots 0 and 1 are the tagged cardContainer and
        // rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kit_image_view, 2);
        sViewsWithIds.put(R.id.editkit_image_description, 3);
        sViewsWithIds.put(R.id.fields_container, 4);
        sViewsWithIds.put(R.id.save_button, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    // pending binding updates, one bit each; starts fully dirty
    private long dirtyFlags = -1L;

    public FragmentSeggiolinoEditKitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentSeggiolinoEditKitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the dashboard card is registered as observable field 0.
        // Slot 0, the tagged root, becomes cardContainer, and slot 1 is kept privately as
        // rootLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (sysdata.it.kitseggiolino.ui.widget.view.ImageDescriptionWidget) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[5]
        );
        this.cardContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks expressions not tied to a variable, and 0x1 marks dashboardCard.
            // invalidateAll sets only 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDashboardCard(@Nullable sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel DashboardCard) {
        // Registers a change listener on the new card under local field id 0, replacing any
        // previous card's registration. With a null card, nothing stays registered.
        updateRegistration(0, DashboardCard);
        this.dashboardCard = DashboardCard;
        synchronized(this) {
            // The bit is set before the rebind request, so the scheduled pass sees the new card.
            // For example, with flags 0x0 this gives 0x1, and 0x1 & 0x3 is non-zero.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the card, is observed; any other id returns false and leaves the
        // flags as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeDashboardCard((sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDashboardCard(sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel DashboardCard, int fieldId) {
        // Only BR._all, meaning any property of the card changed, marks it dirty. A notification
        // for a single property returns false and triggers no pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is copied once, so the whole pass uses one card even if setDashboardCard runs
        // meanwhile.
        sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel dashboardCard = this.dashboardCard;
        int modelDashboardCardCount = 0;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the count is
        // read. After setDashboardCard the flags are 0x1, and 0x1 & 0x3 = 0x1, so it is read too.
        // A null card keeps the count at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (dashboardCard != null) {
                    modelDashboardCardCount = dashboardCard.getCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The height is recomputed from the count on every pass that has either bit set.
            sysdata.it.kitseggiolino.ui.fragment.SeggiolinoEditKitFragment.setLayoutHeight(this.rootLayout, modelDashboardCardCount);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
