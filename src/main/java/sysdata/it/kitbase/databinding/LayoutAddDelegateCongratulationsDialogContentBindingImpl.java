/*
 * Fills the congratulations dialog body from its model: title and description text, plus one text
 * colour taken from the model's primary text. Fonts come from Configuration's font style. setModel
 * raises bit 0 and invalidateAll raises bit 1. executeBindings reads the model on either bit
 * through the 0x3 mask, but reapplies fonts only on bit 1. As a result, a model change updates
 * text and colour without touching fonts.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.ui.dialog.model.AddDelegateCongratulationsDialogContentUiModel;

public class LayoutAddDelegateCongratulationsDialogContentBindingImpl extends LayoutAddDelegateCongratulationsDialogContentBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; all three mapped views are found through binding tags.
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;

    public LayoutAddDelegateCongratulationsDialogContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root LinearLayout, slot 1 the title and slot 2 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutAddDelegateCongratulationsDialogContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.text.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // On the first pass, 0x2 & 0x3 is non-zero, so text and colour are applied
                // alongside the fonts.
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
            setModel((AddDelegateCongratulationsDialogContentUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(AddDelegateCongratulationsDialogContentUiModel Model) {
        // ORing bit 0 keeps any pending font bit, so a setModel call right after construction
        // still gets fonts applied in the same pass.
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
        String messageColor = null;
        String title = null;
        Font fontStyleSmallRegularRes = null;
        String titleColor = null;
        String description = null;
        Font fontStyleMediumBoldRes = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddDelegateCongratulationsDialogContentUiModel model = mModel;
        // With a null model, title, description and messageColor stay null, and those nulls are
        // passed to setText and setTextColor below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    title = model.getTitle();
                    messageColor = model.getPrimaryText();
                    description = model.getDescription();
                    titleColor = model.getHeaderText();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // A null FontStyle leaves both fonts null, and they are still handed to setFont.
                FontStyle fontStyle = Configuration.getFontStyle();

                if (fontStyle != null) {
                    fontStyleMediumBoldRes = fontStyle.getMediumBold();
                    fontStyleSmallRegularRes = fontStyle.getSmallRegular();
                }
        }
        // The title and the message both receive messageColor, which comes from getPrimaryText.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.text, description);
            CustomBindings.setTextColor(this.text, messageColor);
            TextViewBindingAdapter.setText(this.textTitle, title);
            CustomBindings.setTextColor(this.textTitle, messageColor);
        }
        // The message uses the small regular font and the title uses the medium bold one.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setFont(this.text, fontStyleSmallRegularRes);
            CustomBindings.setFont(this.textTitle, fontStyleMediumBoldRes);
        }
    }
    // dirty flag: bit 0 for the model, bit 1 for the configuration-driven bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
