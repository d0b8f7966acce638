/*
 * Binds the BLE-connection detail layout to a BleConnectionServiceUiModel and to the static
 * Configuration. setModel sets dirty bit 1 and invalidateAll sets bit 2. executeBindings snapshots
 * and clears both under the lock. With either bit set, it reads address, name, connected state and
 * rssi from the model into two text views and the label. Only with bit 2 does it re-read colours
 * and fonts. setVariable with BR.model takes the same path.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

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
import sysdata.it.kitseggiolino.ui.fragment.BleConnectionServiceDetailFragment;
import sysdata.it.kitseggiolino.ui.widget.model.BleConnectionServiceUiModel;

public class FragmentBleConnectionServiceDetailBindingImpl extends FragmentBleConnectionServiceDetailBinding {

    /**
     * No views are looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView1;
    private final TextView textView2;

    private long mDirtyFlags = -1L;

    public FragmentBleConnectionServiceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: container 0, first text 1, second text 2, label 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentBleConnectionServiceDetailBindingImpl(DataBindingComponent bindingComponent,
                                                          View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
        );
        this.textView1 = (TextView) bindings[1];
        this.textView1.setTag(null);
        this.textView2 = (TextView) bindings[2];
        this.textView2.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(BleConnectionServiceUiModel model) {
        this.model = model;
        synchronized (this) {
            // OR keeps a pending bit 2, so a setModel right after construction leaves flags at 3
            // and the styles still get applied.
            mDirtyFlags |= 1L;
        }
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
        // Defaults used when the model is null: null texts, not connected, rssi 0.
        java.lang.String modelAddress = null;
        java.lang.String modelName = null;
        BleConnectionServiceUiModel model = this.model;
        java.lang.String viewModelWhite = null;
        boolean modelConnected = false;
        int modelRssi = 0;
        java.lang.String viewModelWhite15 = null;
        Font viewModelFontStyleSmallRegular = null;
        Font viewModelFontStyleLargeBold = null;
        Font viewModelFontStyleSmallBold = null;

        // Example: flags 1 (setModel only) give 1 & 3 = 1, so the model is read; flags 0 give 0
        // and the views keep their content.
        if ((dirtyFlags & 3L) != 0) {


            if (model != null) {
                // read model.address
                modelAddress = model.getAddress();
                // read model.name
                modelName = model.getName();
                // read model.connected
                modelConnected = model.isConnected();
                // read model.rssi
                modelRssi = model.getRssi();
            }
        }
        // Skipped when only bit 1 is set, since 1 & 2 = 0.
        if ((dirtyFlags & 2L) != 0) {
            Color color = Configuration.getColor();
            FontStyle viewModelFontStyle = Configuration.getFontStyle();
            // A null Color or FontStyle leaves the locals null, and the nulls are still handed to
            // CustomBindings.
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

            // Runs on the same mask as the reads, so the views always get the values just read,
            // including the null-model defaults.
            TextViewBindingAdapter.setText(this.textView1, modelAddress);
            TextViewBindingAdapter.setText(this.textView2, modelName);
            // The label is updated from rssi and connected together through the fragment's static
            // updateRssi.
            BleConnectionServiceDetailFragment.updateRssi(this.label, modelRssi, modelConnected);
        }
        if ((dirtyFlags & 2L) != 0) {

            CustomBindings.setTextColor(this.textView1, viewModelWhite);
            CustomBindings.setFont(this.textView1, viewModelFontStyleSmallBold);
            CustomBindings.setTextColor(this.textView2, viewModelWhite);
            // The second text view uses the regular small font, the first the bold one.
            CustomBindings.setRegularFont(this.textView2, viewModelFontStyleSmallRegular);
            CustomBindings.setBackgroundColor(this.container, viewModelWhite15);
            CustomBindings.setFont(this.label, viewModelFontStyleLargeBold);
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
        // Only BR.model, 11, is accepted; other ids return false and change nothing.
        if (sysdata.it.kitseggiolino.BR.model != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException here.
        setModel((BleConnectionServiceUiModel) variable);
        return true;
    }
}
