/*
 * Binds a DelegateCardUiModel and the global Configuration onto a delegate card. The card shows a
 * status, a subtitle, a department value, a remove icon, an avatar and a list of toggles drawn
 * into the content layout. setModel sets bit 0x1 and invalidateAll sets 0x2 in mDirtyFlags under
 * the instance lock, then each asks for a rebind. executeBindings clears the bits and refreshes
 * the model views for either bit, but the configured fonts and primary color only for 0x2. The
 * card title is hidden when the status is ACCEPTED.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.DelegateCardUiModel;
import sysdata.it.core.ui.widget.model.ToggleUiModel;
import sysdata.it.core.ui.widget.view.DelegateCardWidget;
import sysdata.it.core.ui.widget.view.TextHeaderWidget;

public class LayoutDelegateCardBindingImpl extends LayoutDelegateCardBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        // The permissions header has no bound values and is found by id alone, landing in slot 14
        // of the 15-slot array.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.permissions_header, 14);
    }
    /**
     * Starting at -1L marks every bit dirty until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView permissionsText;

    public LayoutDelegateCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Fifteen slots. Slot 0 is the root LinearLayout, slot 9 is the permissions text kept
        // private here, slot 14 is the header from the id table, and the rest are the views passed
        // to the base class.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 15, null, sViewIds));
    }

    private LayoutDelegateCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (CardView) bindings[1], (LinearLayout) bindings[12],
                (TextView) bindings[13], (ImageView) bindings[7], (TextView) bindings[10],
                (RoundedImageView) bindings[4], (TextView) bindings[6], (TextView) bindings[11], (View) bindings[3],
                (LinearLayout) bindings[8], (View) bindings[2], (RelativeLayout) bindings[5],
                (TextHeaderWidget) bindings[14]);
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarImage.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.divider.setTag(null);
        this.actionsLayout.setTag(null);
        this.bottomDivider.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The base class does not expose the permissions text; it only receives the configured
        // primary color and body font.
        this.permissionsText = (TextView) bindings[9];
        this.permissionsText.setTag(null);
        setRootTag(roots);
        // Schedules the first full bind, so configuration styling is applied even before a model
        // arrives.
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable sysdata.it.core.ui.widget.model.DelegateCardUiModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits atomically, so a concurrent setModel schedules another
        // pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DelegateCardUiModel model = mModel;
        // Both start null because not every branch below assigns them.
        InvitationDTObase.StatusEnum status = null;
        String backgroundColor = null;
        Font labelFont;
        String primaryColor;
        Font bodyFont;
        // 0x2: values taken from the global configuration
        if ((dirtyFlags & 0x2L) != 0L) {
            Color colors = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            if (colors != null) {
                primaryColor = colors.getPrimaryColor();
            } else {
                primaryColor = null;
            }
            if (fontStyle != null) {
                bodyFont = fontStyle.getBodyFont();
                labelFont = fontStyle.getLabelFont();
            } else {
                labelFont = null;
                bodyFont = null;
            }
        } else {
            primaryColor = null;
            labelFont = null;
            bodyFont = null;
        }
        long modelFlags = dirtyFlags & 0x3L;
        List<ToggleUiModel> toggles;
        String subtitle;
        String textColor;
        int iconRes;
        int titleVisibility;
        String accentColor;
        String value;
        int cardColor;
        if (modelFlags != 0L) {
            if (model != null) {
                // This branch takes no accent, background, text or card color from the model.
                // Those stay null or 0, so the color setters below receive empty values.
                accentColor = null;
                cardColor = 0;
                status = model.getStatus();
                toggles = model.getToggles();
                backgroundColor = null;
                // The value text shows the model's department, and the icon is its remove icon
                // resource.
                value = model.getDepartment();
                subtitle = model.getSubtitle();
                iconRes = model.getRemoveIconRes();
                textColor = null;
            } else {
                accentColor = null;
                toggles = null;
                backgroundColor = null;
                value = null;
                subtitle = null;
                textColor = null;
                cardColor = 0;
                iconRes = 0;
            }
            // Example: ACCEPTED hides the title with GONE. Any other status, or a null model whose
            // status stays null, keeps the title VISIBLE.
            boolean accepted = status == InvitationDTObase.StatusEnum.ACCEPTED;
            if (modelFlags != 0L) {
                dirtyFlags |= accepted ? 0x8L : 0x4L;
            }
            titleVisibility = accepted ? View.GONE : View.VISIBLE;
        } else {
            textColor = null;
            subtitle = null;
            toggles = null;
            accentColor = null;
            status = null;
            value = null;
            titleVisibility = 0;
            cardColor = 0;
            iconRes = 0;
        }
        if ((0x3L & dirtyFlags) != 0L) {
            // Any pending bit refreshes every model-driven view. DelegateCardWidget.renderToggles
            // draws the toggles into contentLayout, and the avatar is loaded from the whole model,
            // which may be null.
            CustomBindings.setCardColor(this.cardView, cardColor);
            CustomBindings.setBackgroundColor(this.contentLayout, backgroundColor);
            DelegateCardWidget.renderToggles(this.contentLayout, toggles);
            this.titleText.setVisibility(titleVisibility);
            CustomBindings.setBackgroundColor(this.titleText, accentColor);
            CustomBindings.setTextColor(this.titleText, textColor);
            CustomBindings.setIcon(this.iconImage, iconRes);
            // The icon tint uses the same text color as the title and the value text.
            CustomBindings.setImageTint(this.iconImage, textColor);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            DelegateCardWidget.loadImage(this.avatarImage, model);
            TextViewBindingAdapter.setText(this.valueText, value);
            CustomBindings.setTextColor(this.valueText, textColor);
            // CustomBindings.setStatus fills the status text from the enum, not setText.
            CustomBindings.setStatus(this.statusText, status);
            CustomBindings.setBackgroundColor(this.divider, backgroundColor);
            CustomBindings.setBackgroundColor(this.actionsLayout, backgroundColor);
            CustomBindings.setBackgroundColor(this.bottomDivider, accentColor);
            CustomBindings.setBackgroundColor(this.footerLayout, accentColor);
        }
        // Only a full invalidation re-applies the fonts and primary color. The title, value and
        // status use the label font; the subtitle and permissions text use the body font.
        if ((dirtyFlags & 0x2L) != 0L) {
            CustomBindings.setFont(this.titleText, labelFont);
            CustomBindings.setTextColor(this.subtitleText, primaryColor);
            CustomBindings.setFont(this.subtitleText, bodyFont);
            CustomBindings.setFont(this.valueText, labelFont);
            CustomBindings.setFont(this.statusText, labelFont);
            CustomBindings.setTextColor(this.permissionsText, primaryColor);
            CustomBindings.setFont(this.permissionsText, bodyFont);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.DelegateCardUiModel) variable);
            return true;
        }
        return false;
    }
}
