/*
 * Paints the splash root with a gradient built from two configuration colors. The single dirty bit
 * 0x1 is set by invalidateAll at the end of construction. It makes executeBindings read
 * Configuration.getColor once and hand the light gray and highlighted colors to CustomBindings.
 * With no variables or fields to observe, nothing else marks the binding dirty.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;

public class FragmentSplashBindingImpl extends FragmentSplashBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The logos are found by id into slots 1 and 2, and the root RelativeLayout takes slot 0
        // through its tag, so mapBindings needs three slots.
        sViewsWithIds.put(R.id.logo_motor, 1);
        sViewsWithIds.put(R.id.logo_alfa, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit tested in executeBindings, so this forces the gradient to be
                // recomputed.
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
        java.lang.String colorHighlighted = null;
        java.lang.String colorLightGray = null;
        Color color;

        // The lookup inside the condition runs only when the bit is set; a null color leaves both
        // values null, and setGradientBackground then receives two nulls.
        if ((dirtyFlags & 0x1L) != 0 && (color = Configuration.getColor()) != null) {
            colorHighlighted = color.getHighlightedColor();
            colorLightGray = color.getLightGrayColor();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Light gray is passed first and highlighted second.
            sysdata.it.core.ui.binding.CustomBindings.setGradientBackground(this.mboundView0, colorLightGray, colorHighlighted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
