/*
 * Binds a TabItemUiModel to a tab view made of a root layout, an icon, a title and a badge text.
 * setTabItem sets bit 0x1, and invalidateAll sets bit 0x2. Either bit refreshes the badge, icon,
 * text and color from the model, and bit 0x2 alone refreshes the title font from Configuration.
 * The model is not observed for internal changes.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.kitbase.BR;

public class LayoutSdTabCustomBindingImpl extends LayoutSdTabCustomBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public LayoutSdTabCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Four slots: 0 is the root layout, 1 the icon, 2 the title and 3 the badge.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private LayoutSdTabCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root layout is kept privately; it is bound to nothing and only has its tag cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeText.setTag(null);
        this.tabIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 alone still refreshes the model views, because their block tests
                // the mask 0x3.
                mDirtyFlags = 0x2L;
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
    public void setTabItem(sysdata.it.kitbase.ui.widget.model.TabItemUiModel TabItem) {
        // No registration, so only calling this setter again pushes model changes to the views.
        this.mTabItem = TabItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
            // Read once so that all of the tab's views in this pass come from one model.
            sysdata.it.kitbase.ui.widget.model.TabItemUiModel tabItem = mTabItem;
        sysdata.it.core.repository.disk.Font fontControllerTitle = null;
        sysdata.it.core.repository.disk.FontStyle fontStyle = null;
        sysdata.it.kitbase.ui.widget.model.SdBadgeUiModel badgeTabItem = null;
        java.lang.String colorText = null;
        java.lang.String titleTabItem = null;
        sysdata.it.kitbase.ui.widget.model.TabItemUiModel.TabItemType typeTabItem = null;
        int imageTabItem = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null tab item leaves the title, badge, type and color null and the icon
                // resource 0.
                if (tabItem != null) {
                    // read tabItem.getTitle()
                    titleTabItem = tabItem.getTitle();
                    // read tabItem.getBadge()
                    badgeTabItem = tabItem.getBadge();
                    // read tabItem.getType()
                    typeTabItem = tabItem.getType();
                    // read tabItem.getTextColor()
                    colorText = tabItem.getTextColor();
                    // read tabItem.getIcon()
                    imageTabItem = tabItem.getPosition();
                }
        }
        // The font is read only on full invalidation, so a tab change alone keeps the current
        // font.
        if ((dirtyFlags & 0x2L) != 0) {

                // read Configuration.getFontStyle().getPrimaryFont()
                fontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();
                if (fontStyle != null) {
                    fontControllerTitle = fontStyle.getPrimaryFont();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setBadge receives null when there is no tab item.
            sysdata.it.kitbase.ui.widget.view.SdTabCustomView.setBadge(this.badgeText, badgeTabItem);
            sysdata.it.core.ui.binding.CustomBindings.setImageResource(this.tabIcon, imageTabItem);
            // The image resource is set first, then the type-specific treatment is applied to the
            // icon.
            sysdata.it.kitbase.ui.widget.view.SdTabCustomView.applyTypeToImage(this.tabIcon, typeTabItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTabItem);
            // The text color is applied after the type handling, so if both touch the color, the
            // model's color is the one that stays.
            sysdata.it.kitbase.ui.widget.view.SdTabCustomView.applyTypeToText(this.titleText, typeTabItem);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleText, colorText);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleText, fontControllerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabItem
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.item maps to setTabItem; any other id returns false.
        if (BR.item == variableId) {
            setTabItem((sysdata.it.kitbase.ui.widget.model.TabItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
