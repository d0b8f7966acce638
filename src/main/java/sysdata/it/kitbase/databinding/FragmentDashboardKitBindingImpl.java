/*
 * Binds the kit dashboard layout, whose only dynamic part is the visibility of the kit list item,
 * taken from Configuration.isCollectionHidden(). invalidateAll sets dirty bit 0x2 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock, reads the setting and
 * applies the visibility. Nothing is observed, so the setting is read again only after another
 * invalidateAll.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitbase.R;

public class FragmentDashboardKitBindingImpl extends FragmentDashboardKitBinding {

    public FragmentDashboardKitBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Three slots: 0 is the root LinearLayout and 1 the list item, both found by tag, and 2 is
        // the card container, found by id through viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private FragmentDashboardKitBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[2], (android.widget.LinearLayout) bindings[0], (sysdata.it.kitbase.ui.widget.view.KitListItemWidget) bindings[1]);
        this.linearLayout.setTag(null);
        this.listItemWidget.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with bit 0x2 and schedules the first pass that
        // sets the widget's visibility.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit executeBindings tests before reading the setting and touching the
            // widget.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long configurationDirty = dirtyFlags & 0x2L;
        // Keeps 0 when the collection is shown, so a pass after unhiding makes the widget visible
        // again; with isCollectionHidden() true it becomes 8.
        int listItemWidgetVisibility = 0;

        if (configurationDirty != 0) {
            boolean collectionHidden = Configuration.isCollectionHidden();
            if (configurationDirty != 0) {
                dirtyFlags |= collectionHidden ? 0x8L : 0x4L;
            }
            // View.GONE when the collection is hidden, View.VISIBLE otherwise
            if (collectionHidden) {
                listItemWidgetVisibility = 8;
            }
        }
        // The widget is touched only in a pass where bit 0x2 was set; otherwise its current
        // visibility is left as is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.listItemWidget.setVisibility(listItemWidgetVisibility);
        }
    }
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.card_container, 2);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
