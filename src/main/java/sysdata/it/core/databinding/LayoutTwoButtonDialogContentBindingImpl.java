/*
 * Binds a two-button dialog content layout to a TwoButtonDialogContentUiModel and to the global
 * Configuration fonts. setModel and invalidateAll mark bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, then writes the model
 * texts and colors into the two text views, and also the configured fonts on a full invalidation.
 * The two buttons are located for the base class but receive no data here.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public class LayoutTwoButtonDialogContentBindingImpl extends LayoutTwoButtonDialogContentBinding {

    /**
     * With no id map, mapBindings finds all four bound views only through their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Starts with every bit set. The constructor then replaces it with 0x2 through invalidateAll.
     */
    private long dirtyFlags = -1;


    /**
     * mapBindings scans the roots for 4 tagged views and returns them in an array indexed by tag
     * number, which the private constructor casts by slot.
     */
    public LayoutTwoButtonDialogContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, viewIds));
    }

    private LayoutTwoButtonDialogContentBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Passing 0 local fields means no observable fields are tracked, which is why
        // onFieldChange always returns false. A slot cast to the wrong widget type would throw
        // ClassCastException here.
        super(bindingComponent, roots[0], 0, (TextView) bindings[1], (SdButtonWidget) bindings[3], (TextView) bindings[0], (SdButtonWidget) bindings[2]);
        // Clears the binding tags that mapBindings used to locate each view.
        this.titleView.setTag(null);
        this.positiveButton.setTag(null);
        this.messageView.setTag(null);
        this.negativeButton.setTag(null);
        // Associates this binding with the root views.
        setRootTag(roots);
        // Schedules the first full bind with bit 0x2.
        this.invalidateAll();
    }


    @Override
    public void setModel(@Nullable TwoButtonDialogContentUiModel variable) {
        this.mModel = variable;
        // Setting the bit under the lock keeps it from being lost if executeBindings is taking its
        // snapshot at the same moment. OR keeps any pending 0x2.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 is replaced. Nothing is lost, because 0x2 alone
     * also passes the 3 mask for the texts.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a setModel arriving during this pass sets a fresh bit and
        // schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TwoButtonDialogContentUiModel model = this.mModel;
        String textModelPrimaryText = null;
        Font fontStyleMediumBold = null;
        String textModelNegativeText = null;
        String textModelSecondaryText = null;
        String textModelPositiveText = null;
        Font fontStyleSmallRegular = null;

        // Either bit refreshes the texts. For example, after invalidateAll, 3 & 0x2 = 2, which is
        // nonzero.
        final long importantFlag = 3 & dirtyFlags;

        if(importantFlag != 0) {
            // With a null model all four strings stay null and are still written to the views.
            if(model != null) {
                textModelNegativeText = model.getNegativeText();
                textModelPrimaryText = model.getPrimaryText();
                textModelPositiveText = model.getPositiveText();
                textModelSecondaryText = model.getSecondaryText();
            }
        }

        final long fontStyleFlag = 2 & dirtyFlags;
        // Fonts come only from a full invalidation. After setModel alone (dirty 0x1), 2 & 1 = 0,
        // so the previously applied fonts stay.
        if(fontStyleFlag != 0) {
            FontStyle fontStyle = Configuration.getFontStyle();
            if(fontStyle != null) {
                fontStyleMediumBold = fontStyle.getMediumBold();
                fontStyleSmallRegular = fontStyle.getSmallRegular();
            }
        }

        // All values are gathered first and then applied in one block per bit.
        if(importantFlag != 0) {
            TextViewBindingAdapter.setText(titleView, textModelNegativeText);
            CustomBindings.setTextColor(titleView, textModelSecondaryText);
            TextViewBindingAdapter.setText(messageView, textModelPositiveText);
            CustomBindings.setTextColor(messageView, textModelPrimaryText);
        }

        if(fontStyleFlag != 0) {
            CustomBindings.setFont(titleView, fontStyleSmallRegular);
            CustomBindings.setFont(messageView, fontStyleMediumBold);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, because invalidateAll leaves 0x2 until the first
            // executeBindings.
            return 0 != dirtyFlags;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only the model id is accepted. A value of another type throws ClassCastException, and
        // any other id returns false.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel) variable);
            return true;
        }
        return false;
    }
}
