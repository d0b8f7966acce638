/*
 * Binds the main kit screen, which has no variables, to the Configuration color scheme. The
 * constructor maps seven slots and sets the single dirty bit 0x1. executeBindings then reads
 * Configuration.getColor() once and paints a private background view with the screen background
 * color and the navigation drawer with the navigation background color.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.core.ui.widget.view.NavigationDrawerWidget;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;
import sysdata.it.kitbase.R;

public class ScreenKitBindingImpl extends ScreenKitBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Four views are found by id and placed in slots 3 to 6, after the three tagged views in
        // slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.snackbar_container, 3);
        sViewsWithIds.put(R.id.drawer_layout, 4);
        sViewsWithIds.put(R.id.sd_toolbar, 5);
        sViewsWithIds.put(R.id.container, 6);
    }
    // views
    private final android.view.View backgroundView;

    public ScreenKitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root frame layout, 1 the background view, 2 the navigation drawer,
        // and 3 to 6 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ScreenKitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view from slot 0 ends up in the snackbarContainer field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (NavigationDrawerWidget) bindings[2]
            , (SdToolbarWidget) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.snackbarContainer.setTag(null);
        // The base class has no field for slot 1, so the plain View that receives the screen
        // background color is kept here.
        this.backgroundView = (android.view.View) bindings[1];
        this.backgroundView.setTag(null);
        this.navigationDrawer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The only flag is 0x1, so invalidating always repaints both colored views.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String navigationBackground = null;
        sysdata.it.core.repository.disk.Color colorScreenBg = null;
        java.lang.String backgroundColor = null;

        // Runs only on invalidation. Configuration changes made later are not seen until
        // invalidateAll is called again.
        if ((dirtyFlags & 0x1L) != 0) {

                // read Configuration.getColor()
                colorScreenBg = sysdata.it.core.repository.disk.Configuration.getColor();

                // A null color object leaves both color strings null, and they are still passed to
                // setBackgroundColor.
                if (colorScreenBg != null) {
                    // read Configuration.getColor().getNavigationBackgroundColor()
                    navigationBackground = colorScreenBg.getNavigationBackgroundColor();
                    // read Configuration.getColor().getScreenBackgroundColor()
                    backgroundColor = colorScreenBg.getScreenBackgroundColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

            // The screen background color goes to the private background view, not to the root.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.backgroundView, backgroundColor);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.navigationDrawer, navigationBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
