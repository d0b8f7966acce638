/*
 * Shows the choose-photo dialog's message, with text and color from its model and the configured
 * semibold font. The layout has several root views, so construction maps bindings across the whole
 * roots array and uses the first root as the binding's root. Bit 0x1 marks a new model and bit 0x2
 * marks the configuration. Model values are applied when either bit is set, and the font only when
 * invalidateAll has set 0x2.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.FontStyle;

public class LayoutChoosePhotoDialogContentDialogContentBindingImpl extends LayoutChoosePhotoDialogContentDialogContentBinding  {

    /**
     * The two buttons are found by id in slots 2 and 3; the message text in slot 1 and the
     * LinearLayout in slot 0 come from binding tags, so four slots are mapped.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_button, 2);
        sViewsWithIds.put(R.id.gallery_button, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutChoosePhotoDialogContentDialogContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private LayoutChoosePhotoDialogContentDialogContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the root passed to the base binding, while setRootTag below tags every
        // root in the array.
        super(bindingComponent, roots[0], 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[2]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(roots);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(sysdata.it.core.ui.dialog.model.ChoosePhotoDialogContentUiModel Model) {
        // Marks 0x1, announces BR.model and requests a rebind, so the next pass re-reads the text
        // and color from the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sysdata.it.core.ui.dialog.model.ChoosePhotoDialogContentUiModel model = mModel;
        java.lang.String modelTextColor = null;
        java.lang.String modelTitle = null;
        sysdata.it.core.repository.disk.Font fontFont14SemiBold = null;
        FontStyle fontStyle;

        // The font style is looked up only when 0x2 is set; otherwise fontFont14SemiBold stays
        // null, but it is not applied either.
        if ((dirtyFlags & 0x2L) != 0 && (fontStyle = Configuration.getFontStyle()) != null) {
            fontFont14SemiBold = fontStyle.getFont14SemiBold();
        }
        // The message text comes from getClearText and its color from getPrimaryText; a null model
        // leaves both null, and they are still applied below.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            modelTitle = model.getClearText();
            modelTextColor = model.getPrimaryText();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, modelTitle);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.messageText, modelTextColor);
        }
        // Only a full invalidate reapplies the font, so setModel alone keeps the font from the
        // previous full pass.
        if ((dirtyFlags & 0x2L) != 0) {
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.messageText, fontFont14SemiBold);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is handled; other ids return false.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.dialog.model.ChoosePhotoDialogContentUiModel) variable);
            return true;
        }
        return false;
    }
}
