/*
 * Binds a DelegationReceivedUiModel and the Configuration theme onto a received-delegation row.
 * Model values fill two image resources and four text views, one of them set from a timestamp.
 * Theme values set drawable tints, fonts and the root background. setModel and invalidateAll set
 * bits in mDirtyFlags, and executeBindings applies model values on either bit and theme values
 * only on 0x2. The model is not observed, so changes inside it show only after setModel or
 * invalidateAll.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.model.DelegationReceivedUiModel;

public class LayoutDelegationReceivedBindingImpl extends LayoutDelegationReceivedBinding  {

    private static final SparseIntArray sViewIds;
    static {
        // delegator_image has no binding tag, so it fills slot 7 by id as the photo view, which
        // receives no bindings.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.delegator_image, 7);
    }
    private final LinearLayout mboundView0;

    public LayoutDelegationReceivedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }
    private LayoutDelegationReceivedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as avatar 6, nameText 4, dateText 2, photo 7, titleText 3, messageText 1 and
        // statusIcon 5, with slot 0 as the root.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (RoundedImageView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            );
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass applies both model and theme values.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setModel(DelegationReceivedUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because nothing is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock keeps bits set by a concurrent setter for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DelegationReceivedUiModel Model = mModel;
        long modelFlags = dirtyFlags & 0x3L;
        String colorBrand2 = null;
        String modelDate;
        long modelTimestamp;
        int modelRejectIcon;
        String modelTitle;
        int modelAcceptIcon;
        String modelMessage;
        // A null model gives zero resources, a timestamp of 0 and null text; these defaults are
        // applied only when modelFlags is nonzero.
        if (modelFlags != 0 && Model != null) {
            modelDate = Model.getDate();
            modelTimestamp = Model.getTimestamp();
            modelRejectIcon = Model.getRejectIcon();
            modelTitle = Model.getName();
            modelAcceptIcon = Model.getAcceptIcon();
            modelMessage = Model.getMessage();
        } else {
            modelRejectIcon = 0;
            modelTimestamp = 0;
            modelMessage = null;
            modelDate = null;
            modelTitle = null;
            modelAcceptIcon = 0;
        }
        long configFlags = dirtyFlags & 0x2L;
        String colorText;
        Font fontSmallRegular;
        String colorBg;
        Font fontSmallBold;
        if (configFlags != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (color != null) {
                colorBg = color.getBg();
                colorBrand2 = color.getBrand2();
                colorText = color.getText();
            } else {
                colorText = null;
                colorBg = null;
                colorBrand2 = null;
            }
            if (fontStyle != null) {
                fontSmallRegular = fontStyle.getSmallRegular();
                fontSmallBold = fontStyle.getSmallBold();
            } else {
                fontSmallRegular = null;
                fontSmallBold = null;
            }
        } else {
            fontSmallRegular = null;
            colorText = null;
            fontSmallBold = null;
            colorBg = null;
        }
        // Example: after setModel, dirtyFlags is 0x1, so modelFlags is nonzero and configFlags is
        // 0. Only this block runs, and the theme styling from earlier passes stays in place.
        if (modelFlags != 0) {
            CustomBindings.setSrcRes(this.avatar, modelAcceptIcon);
            // nameText is filled from the numeric timestamp through CustomBindings.setTimestamp; a
            // null model passes 0.
            CustomBindings.setTimestamp(this.nameText, modelTimestamp);
            TextViewBindingAdapter.setText(this.dateText, modelDate);
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            TextViewBindingAdapter.setText(this.messageText, modelMessage);
            CustomBindings.setSrcRes(this.statusIcon, modelRejectIcon);
        }
        if (configFlags != 0) {
            CustomBindings.setDrawableTint(this.nameText, colorBrand2);
            CustomBindings.setFontFamily(this.nameText, fontSmallRegular);
            CustomBindings.setDrawableTint(this.dateText, colorText);
            CustomBindings.setFontFamily(this.dateText, fontSmallRegular);
            CustomBindings.setDrawableTint(this.titleText, colorText);
            CustomBindings.setFontFamily(this.titleText, fontSmallRegular);
            CustomBindings.setDrawableTint(this.messageText, colorText);
            // messageText is the only text given the small bold font; the other three use the
            // small regular font.
            CustomBindings.setFontFamily(this.messageText, fontSmallBold);
            // When Configuration returns no Color, the root background is set from a null string.
            CustomBindings.setBackgroundColor(this.mboundView0, colorBg);
        }
    }
    // 0x1L: model changed, 0x2L: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.model; other ids return false.
        if (BR.model == variableId) {
            setModel((DelegationReceivedUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
