/*
 * Binds the onboarding screen's overlay view to the transparent color from Configuration, with no
 * model variable. The constructor's invalidateAll sets bit 0x2 and requests a rebind.
 * executeBindings then takes and clears the flags and, when 0x2 was set, sets the overlay
 * background. The other views are only located and exposed.
 */
package sysdata.it.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;

public class ScreenOnboardingBindingImpl extends ScreenOnboardingBinding {

    /**
     * Three views found by id, placed in slots 2 to 4 after the tagged slots 0 (frame container)
     * and 1 (overlay).
     */
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.snackbar_container, 2);
        viewIds.put(R.id.sd_toolbar, 3);
        viewIds.put(R.id.container, 4);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    /**
     * A tagged view not exposed by the base class. It only receives the transparent background.
     */
    private final View overlay;

    public ScreenOnboardingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: two tagged views plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ScreenOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (FrameLayout) bindings[0], (SdToolbarWidget) bindings[3], (RelativeLayout) bindings[2]);
        this.frameContainer.setTag(null);
        this.overlay = (View) bindings[1];
        this.overlay.setTag(null);
        setRootTag(root);
        // Schedules the first bind, the only one unless invalidateAll is called again.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so a later invalidateAll starts a fresh pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long fontStyleFlag = dirtyFlags & 0x2L;
        String colorPtrTransparent = null;

        if (fontStyleFlag != 0) {
            Color configurationColor = Configuration.getColor();
            // Without a Configuration Color, null is passed on as the overlay background.
            colorPtrTransparent = configurationColor != null ? configurationColor.getTransparent() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setBackgroundColor(this.overlay, colorPtrTransparent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return 0 != dirtyFlags;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }
}
