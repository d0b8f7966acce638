/*
 * Fills a notification layout from a NotificationUiModel plus the subtitle font from
 * Configuration. setModel marks bit 0x1 and invalidateAll marks 0x2. executeBindings takes the
 * mask, reads the model for either bit and the font only for 0x2, then writes the icons, the
 * message and the font. The model is not observed, so changes inside it appear only after setModel
 * or invalidateAll.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.NotificationUiModel;

public class LayoutNotificationBindingImpl extends LayoutNotificationBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // The container LinearLayout has no expressions and is located by id into slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_container, 4);
    }

    // views
    private final RelativeLayout root;
    public LayoutNotificationBindingImpl(DataBindingComponent bindingComponent, View root1) {
        // Five slots: the root RelativeLayout at 0, the icon at 1, the message at 2, the badge at
        // 3 and the container at 4.
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 5, null, sViewsWithIds));
    }

    private LayoutNotificationBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        super(bindingComponent, root1, 0
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (ImageView) bindings[3]
        );
        // The container is not among the views whose tags are cleared, because it is found by id.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.icon.setTag(null);
        this.message.setTag(null);
        this.badge.setTag(null);
        setRootTag(root1);
        invalidateAll();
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

    /**
     * Replaces the all-ones initial mask with 0x2, which covers both the model step and the font
     * step.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(NotificationUiModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationUiModel model = this.model;
        String modelAvatar = null;
        String modelMessage = null;
        Font messagelabelFont = null;
        int modelIcon = 0;
        String modelMessageColor = null;
        int modelAvatarIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both resource ids stay 0 and the message and URL stay null.
                if (model != null) {
                    // The icon gets getIconRes and the badge gets getSecondaryIconRes, but both
                    // images receive the same getImageUrl value.
                    modelAvatarIcon = model.getSecondaryIconRes();
                    modelIcon = model.getIconRes();
                    modelMessage = model.getMessage();
                    modelAvatar = model.getImageUrl();
                    modelMessageColor = null;
                }
        }

        // The message uses the subtitle font, read only on a full invalidation; a null FontStyle
        // leaves it null.
        if ((dirtyFlags & 0x2L) != 0) {
                FontStyle fontStyle = Configuration.getFontStyle();
                if (fontStyle != null) {
                    messagelabelFont = fontStyle.getSubtitleFont();
                }
        }

        // For each ImageView the resource id is applied before loadImage is called with the URL,
        // and both run on every model change.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindings.setImageRes(this.icon, modelIcon);
            CustomBindings.loadImage(this.icon, modelAvatar);
            TextViewBindingAdapter.setText(this.message, modelMessage);
            CustomBindings.setLabelText(this.message, modelMessageColor);
            CustomBindings.setImageRes(this.badge, modelAvatarIcon);
            CustomBindings.loadImage(this.badge, modelAvatar);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setLabelFont(this.message, messagelabelFont);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the model id; a value of the wrong type fails the cast.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.NotificationUiModel) variable);
            return true;
        }
        return false;
    }
}
