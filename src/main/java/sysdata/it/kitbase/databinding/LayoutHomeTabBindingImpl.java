/*
 * Binds a home-tab dashboard card layout to a DashboardCardUiModel and to the app-wide
 * Configuration colors and fonts. The constructor maps the inflated views into slots and triggers
 * a full first bind. setModel, or a whole-object change notification from the registered model,
 * sets dirty bits that executeBindings later reads. executeBindings re-reads Configuration only
 * when bit 0x2 (full invalidation) is set, and re-reads the model when bit 0x1 or 0x2 is set. All
 * dirty-bit reads and writes go through a lock on this instance.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.core.ui.widget.view.ImageBadgeWidget;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.R;

public class LayoutHomeTabBindingImpl extends LayoutHomeTabBinding  {

    /**
     * Id-to-slot table for views that carry an id but no binding expression; mapBindings puts each
     * one at the given index (8 to 12), after the eight tagged views in slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_container, 8);
        sViewsWithIds.put(R.id.dashboard_card_header_image, 9);
        sViewsWithIds.put(R.id.dashboard_card_header_image_footer_box, 10);
        sViewsWithIds.put(R.id.dashboard_card_content_box, 11);
        sViewsWithIds.put(R.id.dashboard_card_content_services_box, 12);
    }
    // views
    private final android.widget.TextView labelText;

    public LayoutHomeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots in total: indices 0 to 7 come from binding tags and 8 to 12 from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private LayoutHomeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, reserves one observable local field, slot 0, which setModel fills
        // with the model.
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (ImageBadgeWidget) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views, so the views' own tags are
        // free again.
        this.scrollView.setTag(null);
        this.headerImageFrame.setTag(null);
        this.headerImageFooterBox.setTag(null);
        this.headerImage.setTag(null);
        this.headerTitle.setTag(null);
        this.cardRoot.setTag(null);
        this.badgeWidget.setTag(null);
        // The base class has no field for slot 4, so this TextView is kept here; executeBindings
        // sets its background, text color and font from Configuration.
        this.labelText = (android.widget.TextView) bindings[4];
        this.labelText.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Must run last in the constructor. It sets bit 0x2, so the first executeBindings fills
        // both the Configuration views and the model views.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags. Dropping a pending 0x1 does no harm because the model
     * block's 0x3 mask also matches 0x2.
     */
    public void invalidateAll() {
        synchronized(this) {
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
    public void setModel(sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty. A change to a single
        // property returns false and leaves the views as they are until setModel or invalidateAll
        // is called.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setModel that arrives while the views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String footerColor = null;
        sysdata.it.core.repository.disk.Font fontCustom = null;
        java.lang.String titleColor = null;
        int badgeVisibility = 0;
        // The model is read once into a local, so one pass uses a single model even if setModel
        // runs concurrently.
        sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel model = mModel;
        java.lang.String secondaryColor = null;
        java.lang.String titleCardColor = null;
        java.lang.String cardColor = null;
        sysdata.it.core.repository.disk.Color colorScreenBg = null;
        sysdata.it.core.repository.disk.Color colorCard = null;
        sysdata.it.core.repository.disk.FontStyle fontStyle = null;
        int background = 0;
        sysdata.it.core.ui.widget.model.ImageBadgeUiModel badge = null;
        java.lang.String title = null;
        java.lang.String primaryColor = null;
        boolean showBadge = false;
        sysdata.it.core.repository.disk.Font fontTitle = null;

        // Runs only on full invalidation, so a Configuration change is not picked up until
        // invalidateAll is called. Each null object along the chain leaves its strings and fonts
        // null.
        if ((dirtyFlags & 0x2L) != 0) {

                // read Configuration.getColor()
                colorScreenBg = sysdata.it.core.repository.disk.Configuration.getColor();
                // getColor() is called a second time; this result feeds the card background and
                // text color, while the first feeds the scroll view colors.
                colorCard = sysdata.it.core.repository.disk.Configuration.getColor();
                // read Configuration.getFontStyle()
                fontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();

                if (colorScreenBg != null) {
                    // read Configuration.getColor().getPrimaryColor()
                    primaryColor = colorScreenBg.getPrimaryColor();
                    // read Configuration.getColor().getBackgroundColor()
                    secondaryColor = colorScreenBg.getBackgroundColor();
                }

                if (colorCard != null) {
                    // read Configuration.getColor().getBackgroundColor()
                    cardColor = colorCard.getBackgroundColor();
                    // read Configuration.getColor().getTextColor()
                    titleCardColor = colorCard.getTextColor();
                }

                if (fontStyle != null) {
                    // read Configuration.getFontStyle().getPrimaryFont()
                    fontCustom = fontStyle.getPrimaryFont();
                    // read Configuration.getFontStyle().getSecondaryFont()
                    fontTitle = fontStyle.getSecondaryFont();
                }
        }
        // Matches bit 0x1 (setModel) or 0x2 (invalidateAll). After setModel alone the flags are
        // 0x1, so this block runs and the Configuration block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: badge and strings null, count
                // 0, favorite false. getCount() sets the card height, getTag() the footer color,
                // isFavorite() the badge visibility and getCode() the title and tint color.
                if (model != null) {
                    // read model.getBadge()
                    badge = model.getBadge();
                    // read model.getBackgroundResource()
                    background = model.getCount();
                    // read model.getFooterColor()
                    footerColor = model.getTag();
                    // read model.getTitle()
                    title = model.getTitle();
                    // read model.isBadgeVisible()
                    showBadge = model.isFavorite();
                    // read model.getTitleColor()
                    titleColor = model.getCode();
                }
            // The condition repeats the outer check, so it always holds here.
            if((dirtyFlags & 0x3L) != 0) {
                // Records the branch in the local flags copy only; mDirtyFlags is not touched.
                if(showBadge) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read model.isBadgeVisible() ? View.VISIBLE : View.GONE
                badgeVisibility = ((showBadge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // The scroll view gets both the background color and the primary color from the first
            // getColor() result.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColors(this.scrollView, secondaryColor, primaryColor);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.headerImageFrame, cardColor);
            // Header title font comes from the secondary font, and labelText uses the primary
            // font.
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.headerTitle, fontTitle);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.labelText, cardColor);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.labelText, titleCardColor);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.labelText, fontCustom);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The footer box background uses the model's tag string.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.headerImageFooterBox, footerColor);
            // The same code string tints the header image and colors the header title text.
            sysdata.it.core.ui.binding.CustomBindings.setTintColor(this.headerImage, titleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, title);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.headerTitle, titleColor);
            // The model count is passed as the height in dp. For example, a count of 120 gives the
            // card root a height of 120 dp, and a null model gives 0.
            sysdata.it.kitbase.ui.fragment.HomeTabWidget.setLayoutHeightDp(this.cardRoot, background);
            // Visibility is set before configureBadge, so a GONE badge is still configured, with a
            // null badge when the model is null.
            this.badgeWidget.setVisibility(badgeVisibility);
            sysdata.it.kitbase.ui.fragment.HomeTabWidget.configureBadge(this.badgeWidget, badge);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): model.isBadgeVisible() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): model.isBadgeVisible() ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted. Other ids return false so the caller knows the variable was
        // not stored.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
