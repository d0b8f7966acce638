/*
 * Fills a contact row's two TextViews with a ContactUiModel's phone number and note, and styles
 * them from the app-wide Configuration colors and small fonts. setModel stores the model and
 * raises the model bit, while invalidateAll raises the all bit. executeBindings takes and clears
 * the bits under the lock and reads the model when either bit is set. It reads Configuration only
 * on the all bit, then writes the texts, and on the all bit only the colors and fonts. The model
 * is not observed, so edits inside it appear only after setModel is called again.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.BR;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;

public class LayoutSelectedContactItemBindingImpl extends LayoutSelectedContactItemBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The remove button carries no binding expression, so it is found by its id and placed in
        // slot 3 of the array that mapBindings fills.
        sViewsWithIds.put(sysdata.it.kitseggiolino.R.id.remove_button, 3);
    }
    // views
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public LayoutSelectedContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The four slots are 0 for the root, 1 for the phone number text, 2 for the note text and
        // 3 for the remove button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutSelectedContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Colors and fonts are written only on the all bit, so without this first full
        // invalidation they would never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending model bit, because the all bit alone already drives
                // every block in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ContactUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ContactUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only the model bit is raised, so the next pass rewrites the phone number and note
            // but leaves colors and fonts, which need 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock, so a setModel that runs during the
            // pass raises a fresh bit and gets another pass.
            mDirtyFlags = 0;
        }
        java.lang.String phoneNumber = null;
        java.lang.String configurationColorTextSecondary = null;
        Font configurationFontStyleSmallBold = null;
        FontStyle configurationFontStyle = null;
        Color configurationColor = null;
        java.lang.String configurationColorTextPrimary = null;
        Font configurationFontStyleSmallRegular = null;
        java.lang.String note = null;
        ContactUiModel model = mModel;

        // For example, after setModel the flags are 0x1: 0x1 & 0x3 is nonzero, so the texts are
        // read and set, while 0x1 & 0x2 is zero, so Configuration is not read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both texts stay null and are set as null on the views.
                if (model != null) {
                    // read model.note
                    note = model.getNote();
                    // read model.phoneNumber
                    phoneNumber = model.getPhoneNumber();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {



                // read Configuration.color
                configurationColor = Configuration.getColor();
                // read Configuration.fontStyle
                configurationFontStyle = Configuration.getFontStyle();


                // A null color leaves both color strings null, and a null font style leaves both
                // fonts null; these nulls are still passed to CustomBindings below.
                if (configurationColor != null) {
                    // read Configuration.color.brand2
                    configurationColorTextPrimary = configurationColor.getBrand2();
                    // read Configuration.color.text
                    configurationColorTextSecondary = configurationColor.getText();
                }
                if (configurationFontStyle != null) {
                    // read Configuration.fontStyle.smallRegular
                    configurationFontStyleSmallRegular = configurationFontStyle.getSmallRegular();
                    // read Configuration.fontStyle.smallBold
                    configurationFontStyleSmallBold = configurationFontStyle.getSmallBold();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, phoneNumber);
            TextViewBindingAdapter.setText(this.mboundView2, note);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindings.setTextColor(this.mboundView1, configurationColorTextPrimary);
            CustomBindings.setFont(this.mboundView1, configurationFontStyleSmallBold);
            CustomBindings.setTextColor(this.mboundView2, configurationColorTextSecondary);
            CustomBindings.setFont(this.mboundView2, configurationFontStyleSmallRegular);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
