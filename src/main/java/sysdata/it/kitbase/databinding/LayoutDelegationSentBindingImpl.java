/*
 * Binds a DelegationSentUiModel and the Configuration theme onto a sent-delegation row. The model
 * supplies the email text, two image resources, an invitation status and two integers applied as
 * view rotations. The theme supplies the root background, the tints and a bold font. setModel sets
 * bit 0x1 and invalidateAll sets 0x2; executeBindings re-reads the theme only on 0x2 and
 * re-applies model values on either bit. Changes inside the model are not observed.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.ui.widget.model.DelegationSentUiModel;

public class LayoutDelegationSentBindingImpl extends LayoutDelegationSentBinding  {

    private static final SparseIntArray sViewIds;
    static {
        // There are no id lookups; all five views, the root included, come from binding tags.
        sViewIds = null;
    }
    private final LinearLayout mboundView0;

    public LayoutDelegationSentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }
    private LayoutDelegationSentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as dateText 1, avatarImage 4, statusIcon 3 and statusText 2, with slot 0 as
        // the root.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        this.avatarImage.setTag(null);
        this.statusIcon.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass applies both theme and model values.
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
    public void setModel(DelegationSentUiModel Model) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DelegationSentUiModel Model = mModel;
        long modelFlags = dirtyFlags & 0x3L;
        String colorWhite = null;
        int modelIconSize;
        String modelEmail;
        InvitationDTObase.StatusEnum modelStatus;
        int modelBadgeCount;
        int modelAddIconRes;
        int modelResendIconRes;
        // A null model gives a null email and status and zero for the four integers; these
        // defaults are applied whenever modelFlags is nonzero.
        if (modelFlags != 0 && Model != null) {
            modelIconSize = Model.getIconSize();
            modelEmail = Model.getEmail();
            modelStatus = Model.getStatus();
            modelBadgeCount = Model.getBadgeCount();
            modelAddIconRes = Model.getAddIconRes();
            modelResendIconRes = Model.getResendIconRes();
        } else {
            modelIconSize = 0;
            modelEmail = null;
            modelStatus = null;
            modelResendIconRes = 0;
            modelBadgeCount = 0;
            modelAddIconRes = 0;
        }
        long configFlags = dirtyFlags & 0x2L;
        String colorBrand2;
        Font fontSmallBold;
        if (configFlags != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (color != null) {
                colorWhite = color.getWhite();
                colorBrand2 = color.getBrand2();
            } else {
                colorBrand2 = null;
                colorWhite = null;
            }
            // A null FontStyle leaves the bold font null for both text views.
            fontSmallBold = fontStyle != null ? fontStyle.getSmallBold() : null;
        } else {
            colorBrand2 = null;
            fontSmallBold = null;
        }
        // The theme block runs before the model block, so on a full pass statusIcon gets its tint
        // first and its image resource afterwards.
        if (configFlags != 0) {
            CustomBindings.setBackgroundColor(this.mboundView0, colorWhite);
            CustomBindings.setDrawableTint(this.dateText, colorBrand2);
            CustomBindings.setFontFamily(this.dateText, fontSmallBold);
            CustomBindings.setTint(this.statusIcon, colorBrand2);
            CustomBindings.setFontFamily(this.statusText, fontSmallBold);
        }
        if (modelFlags != 0) {
            // dateText shows the email, and the block above tints it with the brand color.
            TextViewBindingAdapter.setText(this.dateText, modelEmail);
            CustomBindings.setSrcRes(this.avatarImage, modelAddIconRes);
            CustomBindings.setSrcRes(this.statusIcon, modelResendIconRes);
            // The status text is derived from the status enum by CustomBindings.setStatus; a null
            // model passes a null status.
            CustomBindings.setStatus(this.statusText, modelStatus);
            // View.setRotation exists only from API 11, so on older devices both rotations are
            // skipped.
            if(getBuildSdkInt() >= 11) {
                this.avatarImage.setRotation(modelIconSize);
                this.statusIcon.setRotation(modelBadgeCount);
            }
        }
    }
    // 0x1L: model changed, 0x2L: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.model; other ids return false.
        if (BR.model == variableId) {
            setModel((DelegationSentUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
