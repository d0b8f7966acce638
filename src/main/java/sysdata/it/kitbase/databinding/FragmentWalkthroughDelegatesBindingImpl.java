/*
 * Binds the walkthrough layout, whose only dynamic value is a background tint taken from
 * Configuration's neutral colour. The constructor maps three views, hands the button and pager to
 * the parent, and triggers one pass. Because no variable can change, only invalidateAll sets the
 * single dirty bit, and executeBindings reapplies the tint when that bit is set.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.R;

public class FragmentWalkthroughDelegatesBindingImpl extends FragmentWalkthroughDelegatesBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pager's id maps to slot 1 and the button's to slot 2; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.walkthrough_widget, 1);
        sViewsWithIds.put(R.id.start_button, 2);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentWalkthroughDelegatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentWalkthroughDelegatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is button first (slot 2), then pager (slot 1), matching the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[2]
            , (sysdata.it.core.ui.widget.view.SDTutorialViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Each call therefore rereads Configuration and repaints
                // the root's tint.
                mDirtyFlags = 0x1L;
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
            // The layout declares no variables, so the id and value are ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String colorNeutral = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If getColor returns null, colorNeutral stays null and that null is passed to
        // setBackgroundTintFrom.
        if ((dirtyFlags & 0x1L) != 0) {
                Color color = Configuration.getColor();

                if (color != null) {
                    colorNeutral = color.getNeutral();
                }

            CustomBindings.setBackgroundTintFrom(this.mboundView0, colorNeutral);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
