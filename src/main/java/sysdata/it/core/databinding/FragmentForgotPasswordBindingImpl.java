/*
 * Concrete forgot password binding. On a full invalidation it applies Configuration colors and
 * fonts and attaches a generated OnClickListener with callback id 1 to primaryButton, and that
 * listener routes clicks to onItemClick and then to the view model. setViewModel sets bit 0x1, but
 * executeBindings acts only on 0x2, so a new view model changes only which object the click
 * handler calls.
 */
package sysdata.it.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.generated.callback.OnClickListener;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.viewmodel.OnBoardingViewModel;

/**
 * Binding implementation for the forgot password layout.
 */
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding implements OnClickListener.Listener {

    /**
     * Created once in the constructor and shared by every binding pass, which attaches this same
     * instance to primaryButton.
     */
    private final View.OnClickListener clickCallback;
    private final LinearLayout headerContainer;
    private final TextView descriptionText;
    private long dirtyFlags = -1L;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These views have no binding expressions, so they are found by id and placed at indices
        // 6, 7 and 8 of the mapped array.
        viewIdMap.put(R.id.step_container, 6);
        viewIdMap.put(R.id.fields_container, 7);
        viewIdMap.put(R.id.type_code_button, 8);
    }

    public FragmentForgotPasswordBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIdMap));
    }

    private FragmentForgotPasswordBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (LinearLayout) views[7], (LinearLayout) views[0],
                (SdButtonWidget) views[4], (LinearLayout) views[6], (TextView) views[2], (TextView) views[5], (SdButtonWidget) views[8]);

        this.rootLayout.setTag(null);
        this.headerContainer = (LinearLayout) views[1];
        headerContainer.setTag(null);
        this.descriptionText = (TextView) views[3];
        descriptionText.setTag(null);
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Assigned before invalidateAll because the pass that call requests attaches this listener
        // to primaryButton.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(OnBoardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of the viewModel change, and the rebind that follows finds no 0x2
        // bit, so no view is restyled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps bits raised during the pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String customColorBg = null;
        String customColorIcon = null;
        String customColorAlert = null;
        String customColorPlaceholder = null;
        String customColorText = null;
        Font smallBoldFont = null;
        Font mediumBoldFont = null;
        // Example: a view-model-only change leaves the flags at 0x1, so both blocks are skipped
        // and the earlier styling and listener stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            Color customColor = Configuration.getColor();
            FontStyle customFont = Configuration.getFontStyle();
            customColorBg = customColor != null ? customColor.getBg() : null;
            customColorIcon = customColor != null ? customColor.getIcon() : null;
            customColorAlert = customColor != null ? customColor.getAlert() : null;
            customColorPlaceholder = customColor != null ? customColor.getPlaceholder() : null;
            customColorText = customColor != null ? customColor.getText() : null;
            mediumBoldFont = customFont != null ? customFont.getMediumBold() : null;
            smallBoldFont = customFont != null ? customFont.getSmallBold() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setBackgroundColor(this.rootLayout, customColorBg);
            CustomBindings.setBackgroundColor(this.headerContainer, customColorPlaceholder);
            CustomBindings.setTextColor(this.descriptionText, customColorIcon);
            CustomBindings.setFont(this.descriptionText, smallBoldFont);
            this.primaryButton.setOnClickListener(this.clickCallback);
            CustomBindings.setTextColor(this.titleText, customColorText);
            CustomBindings.setFont(this.titleText, smallBoldFont);
            CustomBindings.setTextColor(this.subtitleText, customColorAlert);
            CustomBindings.setFont(this.subtitleText, mediumBoldFont);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, View v) {
        OnBoardingViewModel obj = this.viewModel;
        if (obj != null) {
            obj.onForgotPasswordClick();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.viewModel and returns false for any other id; a value of the wrong type
        // throws ClassCastException.
        if (sysdata.it.core.BR.viewModel == variableId) {
            setViewModel((sysdata.it.core.viewmodel.OnBoardingViewModel) variable);
            return true;
        }
        return false;
    }
}
