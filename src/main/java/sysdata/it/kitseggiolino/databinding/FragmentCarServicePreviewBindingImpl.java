/*
 * Binds the car service preview layout and colors its root and indicator view from the static
 * Configuration. The public constructor maps four slots: 0 is the root, 1 is the indicator, and 2
 * and 3 are the preview container and service button found by id. The private constructor assigns
 * them and calls invalidateAll, and executeBindings applies the preview background and divider
 * colors while the single configuration bit is set. No variables or observables are handled.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitseggiolino.R;

public class FragmentCarServicePreviewBindingImpl extends FragmentCarServicePreviewBinding  {

    private static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        // The container and the button have no binding tags and are located by id into slots 2 and
        // 3.
        viewIdIndices.put(R.id.service_preview_container, 2);
        viewIdIndices.put(R.id.service_button, 3);
    }
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final View indicatorView;

    public FragmentCarServicePreviewBindingImpl(DataBindingComponent __bindingComponent, View __root) {
        this(__bindingComponent, __root, ViewDataBinding.mapBindings(__bindingComponent, __root, 4, null, viewIdIndices));
    }

    private FragmentCarServicePreviewBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __rootViewChildren) {
        // Slots 3 and 2 are passed in the superclass's parameter order, button first and container
        // second.
        super(__bindingComponent, __root, 0, (SdButtonWidget) __rootViewChildren[3], (FrameLayout) __rootViewChildren[2]);
        this.rootLayout = (LinearLayout) __rootViewChildren[0];
        this.rootLayout.setTag(null);
        this.indicatorView = (View) __rootViewChildren[1];
        this.indicatorView.setTag(null);
        setRootTag(__root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long configurationDirty = dirtyFlags & 1L;
        Color configurationColor;
        String previewBackgroundColor;
        String dividerColor;
        // The assignment inside the condition reads Color only when the bit is set. With the bit
        // clear both colors stay null and are not applied; with the bit set and a null Color,
        // nulls are applied.
        if (configurationDirty != 0L && (configurationColor = Configuration.getColor()) != null) {
            previewBackgroundColor = configurationColor.getPreviewBackgroundColor();
            dividerColor = configurationColor.getDividerColor();
        } else {
            previewBackgroundColor = null;
            dividerColor = null;
        }
        // Runs on the initial pass and after invalidateAll, and at no other time.
        if (configurationDirty != 0L) {
            // The root takes the preview background color rather than the general background
            // color.
            CustomBindings.setBackgroundColor(this.rootLayout, previewBackgroundColor);
            CustomBindings.setBackgroundColor(this.indicatorView, dividerColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingVariableFieldIndex) {
        // No observable is tracked, so no field change is reported.
        switch(localFieldId) {
            default: return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
