/*
 * Binds the services-container layout and applies text colors and fonts from Configuration to the
 * title and the no-service label. The constructor resolves eight views into a bindings array,
 * clears their tags and calls invalidateAll, which sets flag 0x4 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock. When 0x4 is set, it reads
 * Configuration and passes the values to CustomBindings. A change notification from the dashboard
 * card sets flag 0x1, which executeBindings never tests, so it marks the binding as pending but
 * changes no view.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.BR;
import sysdata.it.kitseggiolino.R;

public class FragmentKitcarServicesContainerBindingImpl extends FragmentKitcarServicesContainerBinding  {

    /**
     * These are views without binding expressions, located by id at slots 3 to 7. Slots 0 to 2 are
     * the tagged root, title and label whose tags the constructor clears.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.service_list, 3);
        viewIdIndexes.put(R.id.progress_loader, 4);
        viewIdIndexes.put(R.id.no_service_view, 5);
        viewIdIndexes.put(R.id.retry_service_button, 6);
        viewIdIndexes.put(R.id.unactive_service_view, 7);
    }
    // views
    private final android.widget.FrameLayout rootView;

    // 0x4L marks the configuration-driven colors and fonts as pending
    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentKitcarServicesContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 is the size of the bindings array, so valid indexes run from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }
    private FragmentKitcarServicesContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so bindings[5] becomes serviceContainer
        // and bindings[7] becomes noServiceContainer. If a layout view's type differs from its
        // cast, construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Only the three views that were found through layout tags have their tags cleared. The
        // id-mapped views keep theirs.
        this.rootView.setTag(null);
        this.titleView.setTag(null);
        this.noServiceLabel.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // This call comes last because the pass it schedules reads fields that must all be
        // assigned by this point.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned, not ORed, so any pending 0x1 is dropped. Nothing is lost,
            // because 0x4 already restyles every styled view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x1 from a card change, even though
            // executeBindings applies nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDashboardCard(sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel DashboardCard) {
        // The model is only stored. No flag is set and no rebind is requested, and executeBindings
        // never reads mDashboardCard.
        this.mDashboardCard = DashboardCard;
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the dashboard card. Any other slot falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeDashboardCard((sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDashboardCard(sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel DashboardCard, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. A single property change
        // returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps any pending 0x4 bit. For example, 0x4 | 0x1 gives 0x5, and the next
                    // pass still restyles.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String brand2Color = null;
        String textColor = null;
        Font smallRegularFont = null;
        Font largeBoldFont = null;

        // After invalidateAll, dirtyFlags is 0x4 and both blocks run. After only a card change it
        // is 0x1 and neither runs.
        if ((dirtyFlags & 0x4L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // If color is null, brand2Color and textColor stay null and are still passed to
            // CustomBindings below. The fonts behave the same way when fontStyle is null.
            if (color != null) {
                brand2Color = color.getBrand2();
                textColor = color.getText();
            }
            if (fontStyle != null) {
                smallRegularFont = fontStyle.getSmallRegular();
                largeBoldFont = fontStyle.getLargeBold();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            CustomBindings.setTextColor(this.titleView, textColor);
            CustomBindings.setFont(this.titleView, smallRegularFont);
            CustomBindings.setTextColor(this.noServiceLabel, brand2Color);
            CustomBindings.setFont(this.noServiceLabel, largeBoldFont);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // It returns false for every id, so these variables can only be set through the typed
        // setters.
        return false;
    }
}
