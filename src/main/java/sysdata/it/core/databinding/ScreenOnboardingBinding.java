/*
 * Holds the onboarding screen's layout containers and toolbar as public final fields, assigned
 * once by the constructor. The implementation locates them, one by binding tag and the rest by id.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdToolbarWidget;

public abstract class ScreenOnboardingBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final SdToolbarWidget toolbar;

    @NonNull
    public final RelativeLayout snackbarContainer;

    /**
     * The argument order must match the slot casts in the implementation. localFieldCount is
     * forwarded, and the implementation passes 0.
     */
    protected ScreenOnboardingBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout container, FrameLayout frameContainer, SdToolbarWidget toolbar, RelativeLayout snackbarContainer) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
        this.snackbarContainer = snackbarContainer;
    }

}
