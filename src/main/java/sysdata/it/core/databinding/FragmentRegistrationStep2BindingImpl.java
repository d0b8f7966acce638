/*
 * Applies the app-wide color and font configuration to the second registration step's header,
 * title, subtitle and footer views. Construction fills ten view slots, clears their binding tags
 * and calls invalidateAll, which sets the single dirty bit 0x2 and requests a rebind.
 * executeBindings then copies and clears that bit, reads Configuration once, and passes each color
 * and font to CustomBindings. A view model can be set, but no binding reads it, so setting one
 * schedules no work.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.FontStyle;

public class FragmentRegistrationStep2BindingImpl extends FragmentRegistrationStep2Binding  {

    /**
     * Maps the layout ids of views that carry no binding expressions to fixed slots in the
     * bindings array; slots 0 to 6 are found through binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_container, 7);
        sViewsWithIds.put(R.id.fields_container, 8);
        sViewsWithIds.put(R.id.next_button, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView6;

    public FragmentRegistrationStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots are needed so that the highest index used, next_button at 9, fits; mapBindings
        // fills the array that the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentRegistrationStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields; none are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Each view that was located by its binding tag has that tag cleared once it is held in a
        // field.
        this.headerContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Must run last, so the dirty bit is set only after every field that executeBindings uses
        // has been assigned.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing it in; 0x2 is the only bit executeBindings
     * tests, so the next pass reapplies every color and font.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to clear the flags, so it reports
        // true from invalidateAll until the next binding pass starts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(sysdata.it.core.viewmodel.OnBoardingViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from the view model.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so an invalidateAll that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorSecondaryText = null;
        java.lang.String colorPlaceholder = null;
        java.lang.String colorPrimary = null;
        java.lang.String colorTextPlaceHolder = null;
        java.lang.String colorHint = null;
        java.lang.String colorHighlighted = null;
        sysdata.it.core.repository.disk.Font fontFont14SemiBold = null;
        sysdata.it.core.repository.disk.Font fontFont14Regular = null;
        sysdata.it.core.repository.disk.Font fontFont16Bold = null;

        if ((dirtyFlags & 0x2L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // When Configuration has no color or no font style, the matching locals stay null and
            // null is passed to CustomBindings for them below.
            if (color != null) {
                colorPlaceholder = color.getPlaceHolderColor();
                colorHint = color.getHintColor();
                colorHighlighted = color.getHighlightedColor();
                colorPrimary = color.getPrimaryColor();
                colorTextPlaceHolder = color.getTextPlaceholderColor();
                colorSecondaryText = color.getSecondaryTextColor();
            }
            if (fontStyle != null) {
                fontFont16Bold = fontStyle.getFont16Bold();
                fontFont14Regular = fontStyle.getFont14Regular();
                fontFont14SemiBold = fontStyle.getFont14SemiBold();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The header background uses the placeholder color and mboundView1 the primary color;
            // mboundView3 and the footer share the text placeholder color but get 14 regular and
            // 14 semibold fonts respectively.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.headerContainer, colorPlaceholder);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.mboundView1, colorPrimary);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.mboundView3, colorTextPlaceHolder);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.mboundView3, fontFont14Regular);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.mboundView6, colorHint);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.mboundView6, fontFont14SemiBold);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleText, colorHighlighted);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleText, fontFont16Bold);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.subtitleText, colorSecondaryText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.subtitleText, fontFont14Regular);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.footerText, colorTextPlaceHolder);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.footerText, fontFont14SemiBold);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel id; any other id is reported as not handled, and a
        // variable of the wrong type fails the cast with a ClassCastException.
        if (sysdata.it.core.BR.viewModel == variableId) {
            setViewModel((sysdata.it.core.viewmodel.OnBoardingViewModel) variable);
            return true;
        }
        return false;
    }
}
