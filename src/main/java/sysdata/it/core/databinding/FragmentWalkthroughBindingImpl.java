/*
 * Colors the walkthrough root with the configured neutral color. Construction maps four views and
 * calls invalidateAll, which sets bit 0x2. The next binding pass reads Configuration.getColor once
 * and passes the neutral color to CustomBindings. A TutorialViewModel can be supplied, but it is
 * only stored, so it never causes a rebind.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;

public class FragmentWalkthroughBindingImpl extends FragmentWalkthroughBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The pager and the login and register buttons are located by id into slots 1 to 3; slot 0
        // is the root LinearLayout, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_widget, 1);
        sViewsWithIds.put(R.id.login_button, 2);
        sViewsWithIds.put(R.id.register_button, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentWalkthroughBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentWalkthroughBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[2]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[3]
            , (sysdata.it.core.ui.widget.view.SDTutorialViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public void setViewModel(sysdata.it.core.viewmodel.TutorialViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, because executeBindings uses no view
        // model value.
        this.mViewModel = ViewModel;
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
        java.lang.String colorNeutral = null;
        Color color;

        // With a null color, colorNeutral stays null and the background call below receives null.
        if ((dirtyFlags & 0x2L) != 0 && (color = Configuration.getColor()) != null) {
            colorNeutral = color.getNeutralColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.mboundView0, colorNeutral);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.viewModel, casting the value to TutorialViewModel; other ids return
        // false.
        if (sysdata.it.core.BR.viewModel == variableId) {
            setViewModel((sysdata.it.core.viewmodel.TutorialViewModel) variable);
            return true;
        }
        return false;
    }
}
