/*
 * Binds the reset password layout: configuration colors and fonts are applied to the background,
 * header and message, and the submit button is wired to call onResetPasswordClick on the current
 * view model. Two dirty bits exist, 0x1 for the view model and 0x2 for the configuration, but
 * executeBindings tests only 0x2. The click listener is created once in the constructor and
 * attached during the first binding pass. It reads mViewModel at click time, so a later
 * setViewModel takes effect without any view being rebound.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.FontStyle;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding implements sysdata.it.core.generated.callback.OnClickListener.Listener {

    /**
     * Slots 5 and 6 hold views found by id; rootLayout, mboundView1, messageText, mboundView3 and
     * the submit button occupy slots 0 to 4 through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_container, 5);
        sViewsWithIds.put(R.id.fields_container, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new sysdata.it.core.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, so a fresh invalidate reapplies the styling and the listener
                // without marking the view model bit.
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
    public void setViewModel(sysdata.it.core.viewmodel.OnBoardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Marks bit 0x1, announces the change for BR.viewModel and requests a rebind; because
        // executeBindings ignores 0x1, that pass clears the bit without touching any view.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        java.lang.String colorPlaceholder = null;
        java.lang.String colorPrimary = null;
        java.lang.String colorHint = null;
        java.lang.String colorTextPlaceHolder = null;
        sysdata.it.core.repository.disk.Font fontFont14SemiBold = null;

        if ((dirtyFlags & 0x2L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (color != null) {
                colorPlaceholder = color.getPlaceHolderColor();
                colorHint = color.getHintColor();
                colorPrimary = color.getPrimaryColor();
                colorTextPlaceHolder = color.getTextPlaceholderColor();
            }
            // A missing font style leaves the font null for both text views below.
            fontFont14SemiBold = fontStyle != null ? fontStyle.getFont14SemiBold() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootLayout, colorPlaceholder);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.mboundView1, colorPrimary);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.mboundView3, colorHint);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.mboundView3, fontFont14SemiBold);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.messageText, colorTextPlaceHolder);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.messageText, fontFont14SemiBold);
            // The listener is set only in passes where 0x2 is set, that is after invalidateAll; a
            // pass caused only by setViewModel leaves the existing listener in place.
            this.submitButton.setOnClickListener(this.mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        sysdata.it.core.viewmodel.OnBoardingViewModel viewModel = mViewModel;

        // If no view model has been set, or it was set to null, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onResetPasswordClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false and leave the state unchanged.
        if (sysdata.it.core.BR.viewModel == variableId) {
            setViewModel((sysdata.it.core.viewmodel.OnBoardingViewModel) variable);
            return true;
        }
        return false;
    }
}
