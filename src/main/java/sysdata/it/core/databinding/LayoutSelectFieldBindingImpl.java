/*
 * Styles a select field from Configuration alone: the label's color and font, the icon's tint and
 * a divider view's background. With no model variable there is a single dirty bit, 0x1, which
 * invalidateAll sets from the constructor. executeBindings reads and applies the Configuration
 * values only when that bit is set.
 */
package sysdata.it.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;

public class LayoutSelectFieldBindingImpl extends LayoutSelectFieldBinding {

    /**
     * Null, because all the views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * A plain View used as a divider; its background is set to Configuration's divider color.
     */
    @NonNull
    private final View mboundView3;

    private long mDirtyFlags = -1L;

    public LayoutSelectFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Four slots: root 0, label 1, icon 2, divider 3; the layout has an array of roots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, sViewsWithIds));
    }

    private LayoutSelectFieldBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
        );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        // Tags every root view with this binding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit the binding uses, so assigning it here has the same effect as
            // ORing it.
            mDirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String iconTint = null;
        String labelTextColor = null;
        String dividerColor = null;
        Font labelFont = null;

        // flag 0x1: configuration colors and fonts
        if ((dirtyFlags & 0x1L) != 0) {
            FontStyle fontStyle = Configuration.getFontStyle();
            Color color = Configuration.getColor();
            // A null font style or color leaves the matching locals null; the setters still run
            // and receive null.
            if (fontStyle != null) {
                labelFont = fontStyle.getTertiaryFont();
            }
            if (color != null) {
                labelTextColor = color.getPrimaryTextColor();
                dividerColor = color.getDividerColor();
                // The icon is tinted with the secondary text color, while the label uses the
                // primary one.
                iconTint = color.getSecondaryTextColor();
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.setTint(icon, iconTint);
            CustomBindings.setTextColor(label, labelTextColor);
            CustomBindings.setFont(label, labelFont);
            CustomBindings.setBackgroundColor(mboundView3, dividerColor);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Always false because the layout declares no variables, so every id is reported as
        // unknown.
        return false;
    }
}
