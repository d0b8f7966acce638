/*
 * Binds a DashboardCardUiModel and the Configuration theme colors and fonts onto the views of a
 * dashboard card. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes values through CustomBindings and
 * the widget helpers. Bit 0x2 re-reads Configuration and restyles the fixed views, while either
 * bit re-applies the model fields, so a model change alone never touches the theme styling. The
 * model is registered as observed field 0, so a whole-object change notification on it also marks
 * the card dirty.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;
import sysdata.it.core.ui.widget.view.ImageBadgeWidget;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.fragment.DashboardCardWidget;
import sysdata.it.kitbase.ui.fragment.HomeTabWidget;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;

public class LayoutDashboardCardBindingImpl extends LayoutDashboardCardBinding  {

    /**
     * Maps the untagged views to their slots in the bindings array by id: slots 10 to 13 are
     * filled from these four ids, and the other slots come from the layout's binding tags.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.dashboard_card, 10);
        sViewIds.put(R.id.dashboard_card_header_image, 11);
        sViewIds.put(R.id.dashboard_card_container, 12);
        sViewIds.put(R.id.dashboard_card_header_image_footer_box, 13);
    }
    private final RelativeLayout mboundView0;
    private final TextView mboundView6;

    public LayoutDashboardCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array, one slot per view, indexed 0 to 13, with slot 0 as
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIds));
    }
    private LayoutDashboardCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the model at index 0. Each
        // cast pairs a slot with the matching base-class field, so a slot whose view type differs
        // throws ClassCastException here.
        super(bindingComponent, root, 1
            , (CardView) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[11]
            , (ImageBadgeWidget) bindings[2]
            , (LinearLayout) bindings[13]
            );
        this.frameCard.setTag(null);
        this.footerCard.setTag(null);
        this.layoutCard2.setTag(null);
        this.layoutCard.setTag(null);
        this.logoIconView.setTag(null);
        this.title.setTag(null);
        this.titleCard.setTag(null);
        this.widgetBadgeView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first pass re-reads
        // Configuration and also applies the model.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is dropped; nothing is lost because
                // 0x2 also passes the model mask 0x3 in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a model change or a full invalidation, counts as pending.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setModel(DashboardCardUiModel Model) {
        // Moves the observation on local field 0 to this model, so its whole-object notifications
        // reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its cardModel variable changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.cardModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DashboardCardUiModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DashboardCardUiModel Model, int fieldId) {
        // Only a whole-object notification marks the card dirty; a change to a single property id
        // returns false and no rebind follows.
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
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the same lock means bits set by a setter during this pass
            // are kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardCardUiModel Model = mModel;
        ImageBadgeUiModel modelBadge = null;
        String modelTag = null;
        String colorBrand2;
        String colorTransparent;
        String colorMagenta;
        String colorWhite15;
        Font fontSmallRegular;
        Font fontSmallBold;
        // Configuration is read only on full invalidation. When only the model changed, these
        // locals stay null but are never applied, because the styling block below checks the same
        // bit.
        if ((dirtyFlags & 0x2L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (color != null) {
                colorBrand2 = color.getBrand2();
                colorTransparent = color.getTransparent();
                colorMagenta = color.getMagenta();
                colorWhite15 = color.getWhite15();
            } else {
                colorWhite15 = null;
                colorBrand2 = null;
                colorTransparent = null;
                colorMagenta = null;
            }
            if (fontStyle != null) {
                fontSmallRegular = fontStyle.getSmallRegular();
                fontSmallBold = fontStyle.getSmallBold();
            } else {
                fontSmallBold = null;
                fontSmallRegular = null;
            }
        } else {
            colorWhite15 = null;
            fontSmallBold = null;
            colorBrand2 = null;
            colorTransparent = null;
            colorMagenta = null;
            fontSmallRegular = null;
        }
        // Mask 0x3 runs the model block on either a model change or a full invalidation. Example:
        // after setModel alone, dirtyFlags is 0x1, so 0x1 & 0x3 is nonzero and 0x1 & 0x2 is zero,
        // and only the model-driven views are updated.
        long modelFlags = dirtyFlags & 0x3L;
        String modelCode;
        int badgeVisibility;
        int modelCount;
        String modelLabel;
        if (modelFlags != 0) {
            boolean modelFavorite;
            // A null model binds null text and tint values, a zero count and a null badge, and
            // favorite falls back to false.
            if (Model != null) {
                modelBadge = Model.getBadge();
                modelCount = Model.getCount();
                modelTag = Model.getTag();
                modelLabel = Model.getLabel();
                modelFavorite = Model.isFavorite();
                modelCode = Model.getCode();
            } else {
                modelCode = null;
                modelTag = null;
                modelLabel = null;
                modelCount = 0;
                modelFavorite = false;
            }
            if (modelFlags != 0) {
                dirtyFlags |= modelFavorite ? 0x8L : 0x4L;
            }
            // the badge is only shown for favorite cards
            badgeVisibility = modelFavorite ? View.VISIBLE : View.GONE;
        } else {
            modelCode = null;
            modelLabel = null;
            modelBadge = null;
            modelCount = 0;
            // Zero equals View.VISIBLE, but this value is never applied because the apply block
            // below uses the same 0x3 mask.
            badgeVisibility = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // When Configuration returns no Color, these theme calls all receive null color
            // strings.
            CustomBindings.setGradientBackground(this.frameCard, colorMagenta, colorBrand2);
            CustomBindings.setBackgroundColor(this.footerCard, colorMagenta);
            CustomBindings.setBackgroundColor(this.layoutCard2, colorTransparent);
            CustomBindings.setFontFamily(this.title, fontSmallBold);
            CustomBindings.setBackgroundColor(this.mboundView6, colorMagenta);
            CustomBindings.setDrawableTint(this.mboundView6, colorWhite15);
            CustomBindings.setFontFamily(this.mboundView6, fontSmallRegular);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindings.setBackgroundColor(this.layoutCard, modelTag);
            CustomBindings.setTint(this.logoIconView, modelCode);
            TextViewBindingAdapter.setText(this.title, modelLabel);
            CustomBindings.setDrawableTint(this.title, modelCode);
            // The model count sets titleCard's height through HomeTabWidget.setLayoutHeightDp; a
            // null model passes 0.
            HomeTabWidget.setLayoutHeightDp(this.titleCard, modelCount);
            this.widgetBadgeView.setVisibility(badgeVisibility);
            DashboardCardWidget.bindBadge(this.widgetBadgeView, modelBadge);
        }
    }
    // 0x1L: model changed, 0x2L: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.cardModel == variableId) {
            setModel((DashboardCardUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
