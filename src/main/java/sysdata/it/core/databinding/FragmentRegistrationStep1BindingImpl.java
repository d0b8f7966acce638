/*
 * Concrete binding for the first registration step. On a full invalidation it applies
 * Configuration colors and the small bold font, and it attaches a generated OnClickListener with
 * callback id 1 to nextButton. A click goes through onItemClick to the view model's
 * onRegisterClick. setViewModel sets bit 0x1, but executeBindings acts only on 0x2, so a new view
 * model changes only which object receives the click.
 */
package sysdata.it.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Binding implementation for the first registration step layout.
 */
public class FragmentRegistrationStep1BindingImpl extends FragmentRegistrationStep1Binding implements OnClickListener.Listener {

    /**
     * Created once in the constructor, and every full pass attaches this same instance to
     * nextButton.
     */
    private final View.OnClickListener clickCallback;
    private long dirtyFlags = -1L;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views found by id, placed at indices 3 and 4 of the 5-slot array that mapBindings fills.
        viewIdMap.put(R.id.step_container, 3);
        viewIdMap.put(R.id.fields_container, 4);
    }

    public FragmentRegistrationStep1BindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    private FragmentRegistrationStep1BindingImpl(DataBindingComponent component, View root, Object[] views) {
        // Indices 0 to 2 come from the layout's binding tags: 0 is the root ConstraintLayout, 1
        // the title and 2 the next button.
        super(component, root, 0, (TextView) views[1], (ConstraintLayout) views[0], (LinearLayout) views[4], (SdButtonWidget) views[2], (LinearLayout) views[3]);

        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll because the pass that call requests attaches it to
        // nextButton.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(OnBoardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The OR keeps a pending 0x2, so a full pass that has not run yet still runs.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which alone triggers both the styling and the
            // listener attachment.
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
        String customColorIcon = null;
        String customColorBg = null;
        Font typeface = null;
        // Example: a pass with flags 0x1 skips both blocks, while 0x2 re-reads Configuration and
        // reattaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            Color customColor = Configuration.getColor();
            FontStyle customFont = Configuration.getFontStyle();
            customColorBg = customColor != null ? customColor.getBg() : null;
            customColorIcon = customColor != null ? customColor.getIcon() : null;
            typeface = customFont != null ? customFont.getSmallBold() : null;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setTextColor(this.titleText, customColorIcon);
            CustomBindings.setFont(this.titleText, typeface);
            CustomBindings.setBackgroundColor(this.rootLayout, customColorBg);
            this.nextButton.setOnClickListener(this.clickCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, View v) {
        OnBoardingViewModel obj = this.viewModel;
        if (obj != null) {
            obj.onRegisterClick();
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
