/*
 * Binds the associate-child-seat layout. mapBindings puts the root in slot 0, the pager in slot 1
 * and the begin button in slot 2; the constructor then sets the configuration bit and requests a
 * rebind. executeBindings paints the root background with the bg colour read from the static
 * Configuration, the only value it binds. Storing a view model sets no dirty bit and requests no
 * rebind.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.viewmodel.AssociateChildSeatViewModel;

public class FragmentAssociateChildSeatBindingImpl extends FragmentAssociateChildSeatBinding {

    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.associateChildSeatTutorialDescriptionWidget, 1);
        sViewsWithIds.put(R.id.associateChildSeatBegin, 2);
    }

    public FragmentAssociateChildSeatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentAssociateChildSeatBindingImpl(DataBindingComponent bindingComponent,
                                                  View root, Object[] bindings) {
        // Slot 2 is the button and slot 1 the pager, matching the id table above; the base
        // constructor takes the button first.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[2]
            , (sysdata.it.core.ui.widget.view.SDTutorialDescriptionViewPager) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(AssociateChildSeatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the only bit executeBindings tests.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a invalidateAll arriving during binding sets a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelBgColor = null;
        // Example: after invalidateAll, 2 & 2 = 2, so the colour is read; with flags 0 nothing
        // happens. A null Color leaves viewModelBgColor null, and that null is still passed on
        // below.
        if ((dirtyFlags & 2L) != 0) {
            Color color = Configuration.getColor();
            if ((color != null)) {
                viewModelBgColor = color.getBg();
            }
        }

        if ((dirtyFlags & 2L) != 0) {
            CustomBindings.setBackgroundColor(this.rootLayout, viewModelBgColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
