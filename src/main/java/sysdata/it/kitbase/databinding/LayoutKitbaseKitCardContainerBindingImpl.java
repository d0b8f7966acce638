/*
 * Binds the kit card container layout, which has no variables, to the Configuration color scheme.
 * Only one dirty bit (0x1, full invalidation) exists. The constructor sets it, and executeBindings
 * then reads Configuration.getColor() once to paint the container layout. Later Configuration
 * changes are applied only after invalidateAll is called again.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.core.ui.widget.view.SDTutorialPageLayout;
import sysdata.it.kitbase.R;

public class LayoutKitbaseKitCardContainerBindingImpl extends LayoutKitbaseKitCardContainerBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Four views are found by id and placed in slots 2 to 5, after the two tagged views in
        // slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_instance_page, 2);
        sViewsWithIds.put(R.id.add_policy_number_button, 3);
        sViewsWithIds.put(R.id.dashboard_scrollview, 4);
        sViewsWithIds.put(R.id.kit_card_viewpager, 5);
    }

    public LayoutKitbaseKitCardContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots in all: 0 is the root layout, 1 the container layout, and 2 to 5 come from the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private LayoutKitbaseKitCardContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0 because the layout has no observable variables.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (SDTutorialPageLayout) bindings[2]
            );
        // Only the two tagged views need their tags cleared; views found by id were never tagged.
        this.noInstanceLayout.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so this call always marks the whole layout dirty.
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
        java.lang.String backgroundColor = null;
        sysdata.it.core.repository.disk.Color colorScreenBg = null;
        java.lang.String primaryColor = null;

        // Without this bit nothing is read. A null color object leaves both strings null, and they
        // are still applied.
        if ((dirtyFlags & 0x1L) != 0) {

                // read Configuration.getColor()
                colorScreenBg = sysdata.it.core.repository.disk.Configuration.getColor();

                if (colorScreenBg != null) {
                    // read Configuration.getColor().getPrimaryColor()
                    primaryColor = colorScreenBg.getPrimaryColor();
                    // read Configuration.getColor().getBackgroundColor()
                    backgroundColor = colorScreenBg.getBackgroundColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

            // The background color is passed before the primary color, the same argument order
            // used for the home tab's scroll view.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColors(this.containerLayout, backgroundColor, primaryColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; this returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
