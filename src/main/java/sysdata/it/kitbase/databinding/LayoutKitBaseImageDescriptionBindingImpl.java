/*
 * Binds an ImageDescriptionUiModel to a layout whose only bound view is one TextView. The root is
 * given as an array of views. Setting the model sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings refreshes text and color on either bit, and refreshes the font from
 * Configuration only on bit 0x2.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.kitbase.BR;

public class LayoutKitBaseImageDescriptionBindingImpl extends LayoutKitBaseImageDescriptionBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are located by id, so mapBindings fills slots only from binding tags.
        sViewsWithIds = null;
    }

    public LayoutKitBaseImageDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Takes an array of root views, and one slot is enough for the single TextView.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
    }
    private LayoutKitBaseImageDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view. The field count 0 means no observable
        // registration.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[0]
            );
        this.textView.setTag(null);
        // Tags every root in the array with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2. The text block's 0x3 mask also covers this bit, so
                // no model update is lost.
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
    public void setImageDescription(sysdata.it.kitbase.ui.widget.model.ImageDescriptionUiModel ImageDescription) {
        // The model is stored without updateRegistration, so changes inside the model never
        // trigger a rebind; only calling this setter again does.
        this.mImageDescription = ImageDescription;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change notification uses BR.item, the same id that setVariable accepts.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are swapped to zero under the lock so concurrent setter calls schedule a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sysdata.it.kitbase.ui.widget.model.ImageDescriptionUiModel imageDescription = mImageDescription;
        java.lang.String text = null;
        java.lang.String color = null;
        sysdata.it.core.repository.disk.Font fontCustom = null;
        sysdata.it.core.repository.disk.FontStyle fontStyle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves text and color null, and both are still pushed to the
                // TextView.
                if (imageDescription != null) {
                    // read imageDescription.getTextColor()
                    color = imageDescription.getImageUrl();
                    // read imageDescription.getText()
                    text = imageDescription.getTitle();
                }
        }
        // Read only on full invalidation; a null FontStyle leaves the font null.
        if ((dirtyFlags & 0x2L) != 0) {

                // read Configuration.getFontStyle().getSecondaryFont()
                fontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();
                if (fontStyle != null) {
                    fontCustom = fontStyle.getSecondaryFont();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
            // The text color string comes from getImageUrl().
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.textView, color);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The font is reapplied only on bit 0x2, so setting a new model keeps the font already
            // on the view.
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.textView, fontCustom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageDescription
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.item is the only id accepted; other ids return false.
        if (BR.item == variableId) {
            setImageDescription((sysdata.it.kitbase.ui.widget.model.ImageDescriptionUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
