/*
 * Binds a VehicleUiModel to a row with two labels and a check box, and styles that row with theme
 * colors and fonts read from Configuration. setModel and onModelChange set bit 0 of dirtyFlags,
 * and invalidateAll sets the flags to 2. Each of these then asks for a rebind, and executeBindings
 * does the actual work. It takes a snapshot of the flags and clears them under the lock. It writes
 * text and checked state when either bit is set, and applies theme styling only when bit 1 is set.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.BR;
import sysdata.it.kitseggiolino.ui.widget.model.VehicleUiModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class LayoutVehicleItemBindingImpl extends LayoutVehicleItemBinding  {

    /**
     * The constructor's invalidateAll call replaces this -1 with 2 before any binding runs.
     */
    private long dirtyFlags = -1L;
    private final AppCompatCheckBox checkBox;
    private final TextView secondLabel;
    private final TextView firstLabel;

    public LayoutVehicleItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The bindings array has 4 slots, filled as index 0 for the root and 1 to 3 for the three
        // children; with viewIdMap null, no view is looked up by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private static final SparseIntArray viewIdMap = null;
	private LayoutVehicleItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The 1 here is the count of observed fields, matching the single local field id 0 used by
      // updateRegistration and onFieldChange.
      super(bindingComponent, view, 1, (LinearLayout)bindings[0]);
      this.firstLabel = (TextView)bindings[1];
      this.firstLabel.setTag(null);
      this.secondLabel = (TextView)bindings[2];
      this.secondLabel.setTag(null);
      this.checkBox = (AppCompatCheckBox)bindings[3];
      this.checkBox.setTag(null);
      this.root.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
	}


    /**
     * Only a change reported as BR._all marks the model dirty; any other fieldId returns false and
     * triggers no rebind.
     */
    private boolean onModelChange(VehicleUiModel userObservableDepersonalized, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setModel(VehicleUiModel userProfile) {
        // Registers the model as observed field 0, so its later change notifications come back
        // through onFieldChange case 0.
        this.updateRegistration(0, userProfile);
        this.mModel = userProfile;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending bit 0, but nothing is lost, since
            // mask 3 also matches bit 1 and the model pass reruns.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String make = null;
        boolean connected = false;
        String modelName = null;
        String brandColor = null;
        Font regularFont = null;
        Font boldFont = null;
        long flags;
        synchronized(this) {
            // Clearing inside the same lock lets a change that arrives while binding runs set
            // fresh bits for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // bit 0 marks a model change, bit 1 the theme configuration
        VehicleUiModel model = this.mModel;
        String textColor;
        // With flags 1, only the text and check box are rebound; with flags 2, both passes run. A
        // null model leaves make and modelName null and connected false, so the labels are cleared
        // and the box is unchecked.
        if ((flags & 3L) != 0L && model != null) {
            modelName = model.getModel();
        	make = model.getMake();
            connected = model.isConnected();
        }

        if ((flags & 2L) != 0L) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // A null Color leaves both textColor and brandColor null; a null FontStyle leaves both
            // fonts null, and these nulls are still passed to CustomBindings below.
            if (color != null) {
                brandColor = color.getBrand2();
                textColor = color.getText();
            } else {
                textColor = null;
            }

            if (fontStyle != null) {
                regularFont = fontStyle.getSmallRegular();
                boldFont = fontStyle.getSmallBold();
            }
        } else {
            textColor = null;
        }

        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.firstLabel, make);
            TextViewBindingAdapter.setText(this.secondLabel, modelName);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, connected);
        }

        // The first label gets the bold font, and the second label gets the regular one.
        if ((flags & 2L) != 0L) {
            CustomBindings.setTextColor(this.firstLabel, textColor);
            CustomBindings.setFont(this.firstLabel, boldFont);
            CustomBindings.setTextColor(this.secondLabel, textColor);
            CustomBindings.setFont(this.secondLabel, regularFont);
            CustomBindings.setButtonTint(this.checkBox, brandColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field, so every other id reports no change.
        switch(localFieldId) {
            case 0:
                return this.onModelChange((VehicleUiModel)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable is accepted; any other id returns false without touching state.
        if (sysdata.it.kitseggiolino.BR.model != variableId) {
            return false;
        }
        setModel((VehicleUiModel) variable);
        return true;
    }
}
