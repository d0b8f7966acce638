/*
 * Concrete login binding. After the constructor's invalidateAll, it applies Configuration colors
 * and fonts to the title, the subtitle and the root layout. It attaches no click listener, and
 * setViewModel stores the reference without raising dirty bits or requesting a rebind, so styling
 * changes only through invalidateAll.
 */
package sysdata.it.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.viewmodel.OnBoardingViewModel;

/**
 * Binding implementation for the login layout.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    private final TextView subtitleText;
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views found by id, placed at indices 3, 4 and 5 of the 6-slot array that mapBindings
        // fills.
        viewIdMap.put(R.id.step_container, 3);
        viewIdMap.put(R.id.fields_container, 4);
        viewIdMap.put(R.id.login_button, 5);
    }

    public FragmentLoginBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
    }

    private FragmentLoginBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root,
                0, (LinearLayout) views[4],
                (TextView) views[2],
                (SdButtonWidget) views[5],
                (LinearLayout) views[0],
                (LinearLayout) views[3]);

        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        // The subtitle sits at index 1 and is private to this class, which is the only code that
        // styles it.
        this.subtitleText = (TextView) views[1];
        subtitleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(OnBoardingViewModel viewModel) {
        // Only stores the reference, so calling it neither sets dirty bits nor schedules a binding
        // pass.
        this.viewModel = viewModel;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Raising 0x2 makes the next pass re-read Configuration and restyle every bound view.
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
        Font smallBoldFont = null;
        Font mediumBoldFont = null;
        // Example: the constructor leaves the flags at 0x2, so the first pass reads Configuration;
        // a null Color or FontStyle passes null values to CustomBindings.
        if ((dirtyFlags & 0x2L) != 0) {
            Color customColor = Configuration.getColor();
            FontStyle customFont = Configuration.getFontStyle();
            customColorBg = customColor != null ? customColor.getBg() : null;
            customColorIcon = customColor != null ? customColor.getIcon() : null;
            customColorAlert = customColor != null ? customColor.getAlert() : null;
            mediumBoldFont = customFont != null ? customFont.getMediumBold() : null;
            smallBoldFont = customFont != null ? customFont.getSmallBold() : null;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setTextColor(this.titleText, customColorAlert);
            CustomBindings.setFont(this.titleText, mediumBoldFont);
            CustomBindings.setBackgroundColor(this.rootLayout, customColorBg);
            CustomBindings.setTextColor(this.subtitleText, customColorIcon);
            CustomBindings.setFont(this.subtitleText, smallBoldFont);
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
