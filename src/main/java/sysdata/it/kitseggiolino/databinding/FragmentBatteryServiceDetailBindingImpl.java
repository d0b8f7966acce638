/*
 * Binds the battery-service detail layout to a BatteryServiceUiModel and to the static
 * Configuration. Two dirty bits drive executeBindings. Bit 1, set by setModel, rebinds the label
 * from the model's level. Bit 2, set by invalidateAll, also applies fonts and colours read from
 * Configuration. The flags are snapshotted and cleared under the lock before any view is touched,
 * so a setModel arriving mid-pass is kept for the next pass. setVariable with BR.model reaches the
 * same setter.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.BR;
import sysdata.it.kitseggiolino.ui.fragment.BatteryServiceDetailFragment;
import sysdata.it.kitseggiolino.ui.widget.model.BatteryServiceUiModel;

public class FragmentBatteryServiceDetailBindingImpl extends FragmentBatteryServiceDetailBinding {

    /**
     * No views are looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView detailText1;
    private final TextView detailText2;
    private final TextView detailText3;

    /**
     * -1 has both bits set, so a pass before invalidateAll would still bind everything.
     */
    private long mDirtyFlags = -1L;

    public FragmentBatteryServiceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentBatteryServiceDetailBindingImpl(DataBindingComponent bindingComponent,
                                                    View root, Object[] bindings) {
        // The label is slot 4 and the container slot 0; the detail texts fill slots 1 to 3 below.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
        );
        this.label.setTag(null);
        this.detailText1 = (TextView) bindings[1];
        this.detailText1.setTag(null);
        this.detailText2 = (TextView) bindings[2];
        this.detailText2.setTag(null);
        this.detailText3 = (TextView) bindings[3];
        this.detailText3.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(BatteryServiceUiModel model) {
        this.model = model;
        synchronized (this) {
            // OR rather than assignment keeps a pending configuration bit: flags 2 become 3, so
            // both parts rebind.
            mDirtyFlags |= 1L;
        }
        // Notifies property observers first, then schedules executeBindings through requestRebind.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int modelLevel = 0;
        BatteryServiceUiModel model = this.model;
        java.lang.String viewModelWhite = null;
        Font viewModelFontStyleSmallRegular = null;
        Font viewModelFontStyleLargeBold = null;
        Font viewModelFontStyleSmallBold = null;
        java.lang.String viewModelWhite15 = null;

        // Mask 3 covers both bits. setModel alone gives 1 & 3 = 1 and invalidateAll gives 2 & 3 =
        // 2, so the level is read in either case.
        if ((dirtyFlags & 3L) != 0) {


            // A null model leaves modelLevel at 0, and 0 is what bindBatteryLevel receives.
            if (model != null) {
                modelLevel = model.getLevel();
            }
        }
        // Configuration is re-read only on bit 2, so after setModel alone (1 & 2 = 0) fonts and
        // colours stay as they were.
        if ((dirtyFlags & 2L) != 0) {
            Color color = Configuration.getColor();
            FontStyle viewModelFontStyle = Configuration.getFontStyle();
            // A null Color or FontStyle leaves the matching locals null, and those nulls are still
            // passed to CustomBindings below.
            if ((color != null)) {
                viewModelWhite = color.getWhite();
                viewModelWhite15 = color.getWhite15();
            }
            if ((viewModelFontStyle != null)) {
                viewModelFontStyleSmallRegular = viewModelFontStyle.getSmallRegular();
                viewModelFontStyleLargeBold = viewModelFontStyle.getLargeBold();
                viewModelFontStyleSmallBold = viewModelFontStyle.getSmallBold();
            }
        }
        if ((dirtyFlags & 3L) != 0) {

            BatteryServiceDetailFragment.bindBatteryLevel(this.label, modelLevel);
        }
        if ((dirtyFlags & 2L) != 0) {

            CustomBindings.setFont(this.label, viewModelFontStyleLargeBold);
            CustomBindings.setTextColor(this.detailText1, viewModelWhite);
            CustomBindings.setFont(this.detailText1, viewModelFontStyleSmallBold);
            CustomBindings.setTextColor(this.detailText2, viewModelWhite);
            // The second detail text takes the small font through setRegularFont; the other two
            // take the bold small font.
            CustomBindings.setRegularFont(this.detailText2, viewModelFontStyleSmallRegular);
            CustomBindings.setTextColor(this.detailText3, viewModelWhite);
            CustomBindings.setFont(this.detailText3, viewModelFontStyleSmallBold);
            CustomBindings.setBackgroundColor(this.container, viewModelWhite15);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model, 11, is accepted; any other id returns false without touching the binding.
        if (sysdata.it.kitseggiolino.BR.model != variableId) {
            return false;
        }
        // Throws ClassCastException if the value is not a BatteryServiceUiModel.
        setModel((BatteryServiceUiModel) variable);
        return true;
    }
}
