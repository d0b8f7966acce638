/*
 * Binds the car finder preview layout and styles its title with a color and font from the static
 * Configuration. The public constructor maps the view tree into three slots: 0 is the root layout,
 * 1 is the title and 2 is the map container found by id. The private constructor assigns these and
 * calls invalidateAll, and executeBindings applies the title color and primary font only while the
 * single configuration bit is set. No variables or observables are handled.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentCarFinderServicePreviewBindingImpl extends FragmentCarFinderServicePreviewBinding  {

    private static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        // The map container has no binding tag and is found by id into slot 2, after the tagged
        // root (0) and title (1).
        viewIdIndices.put(R.id.map_container, 2);
    }
    /**
     * Bit 0 is the configuration bit, and the constructor's invalidateAll sets the flags to
     * exactly 1.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FragmentCarFinderServicePreviewBindingImpl(DataBindingComponent __bindingComponent, View __root) {
        this(__bindingComponent, __root, ViewDataBinding.mapBindings(__bindingComponent, __root, 3, null, viewIdIndices));
    }

    private FragmentCarFinderServicePreviewBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __rootViewChildren) {
        super(__bindingComponent, __root, 0, (FrameLayout) __rootViewChildren[2], (TextView) __rootViewChildren[1]);
        this.rootLayout = (RelativeLayout) __rootViewChildren[0];
        this.rootLayout.setTag(null);
        // Clears the tags used to locate these views; the map container, found by id, is not
        // touched.
        this.titleView.setTag(null);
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
        // When the bit is set, the title color comes from Color.getTitleTextColor and the font
        // from FontStyle.getPrimaryFont. Each is null when its source object is null, and neither
        // is read when the bit is clear.
        long configurationDirty = dirtyFlags & 1L;
        String titleTextColor = null;
        Font primaryFont;
        if (configurationDirty != 0L) {
            FontStyle fontStyle = Configuration.getFontStyle();
            Color color = Configuration.getColor();
            primaryFont = fontStyle != null ? fontStyle.getPrimaryFont() : null;
            if (color != null) {
                titleTextColor = color.getTitleTextColor();
            }
        } else {
            primaryFont = null;
        }
        if (configurationDirty != 0L) {
            CustomBindings.setTextColor(this.titleView, titleTextColor);
            CustomBindings.setFont(this.titleView, primaryFont);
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
        // No observable is tracked, so every change notification is reported as unhandled.
        switch(localFieldId) {
            default: return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
