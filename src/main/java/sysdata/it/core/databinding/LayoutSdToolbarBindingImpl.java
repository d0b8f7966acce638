/*
 * Binds the toolbar views from an SdToolbarUiModel and from the static Configuration fonts.
 * setModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings snapshots those bits and
 * reads the model when either bit is set, but reads the fonts only on 0x2, then pushes the values
 * through CustomBindings and SdToolbarWidget. The model's type is handed to the visibility setters
 * of the icon, the title and the subtitle. The layout has several root views, so both mapping and
 * root tagging work on an array.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;

/**
 * Binds the toolbar. Icon, title text, type and the color of the title and the subtitle come from
 * the model, so the subtitle reads on the bar as the title does; both fonts come from Configuration.
 */
public class LayoutSdToolbarBindingImpl extends LayoutSdToolbarBinding {

    /**
     * Null because every bound view is found through its binding tag, and none is located by id
     * alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public LayoutSdToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots: icon at 0, title at 1 and subtitle at 2.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3,
                null, sViewsWithIds));
    }

    private LayoutSdToolbarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Tags every root with this binding, not only roots[0], which becomes the binding's root.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable SdToolbarUiModel Model) {
        this.model = Model;
        synchronized (this) {
            // OR keeps a pending 0x2, so a configuration refresh asked for earlier still runs.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, which is harmless because every model step tests mask
            // 0x3.
            mDirtyFlags = 2L;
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
        // Snapshot and clear happen under one lock, so bits set by a concurrent setModel survive
        // into the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SdToolbarUiModel Model = this.model;

        String modelTitleColor = null;
        SdToolbarUiModel.SdToolbarType modelType = null;
        int modelIcon = 0;
        String modelTitle = null;
        Font titleFont = null;
        Font subtitleFont = null;

        // flag 0x1: model
        if ((dirtyFlags & 0x3L) != 0 && Model != null) {
            modelTitleColor = Model.getTitleColor();
            modelType = Model.getType();
            // The icon's resource id is read from getTextColor(); with a null model it stays 0,
            // and 0 is what reaches setImageResource.
            modelIcon = Model.getTextColor();
            modelTitle = Model.getTitle();
        }
        // flag 0x2: configuration colors and fonts
        if ((dirtyFlags & 0x2L) != 0) {
            FontStyle fontStyle = Configuration.getFontStyle();
            if (fontStyle != null) {
                titleFont = fontStyle.getPrimaryFont();
                subtitleFont = fontStyle.getSecondaryFont();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindings.setImageResource(icon, modelIcon);
            // The same type, which is null when there is no model, is passed to the icon, title
            // and subtitle visibility setters.
            SdToolbarWidget.setLogoVisibility(icon, modelType);
            TextViewBindingAdapter.setText(title, modelTitle);
            CustomBindings.setTextColor(title, modelTitleColor);
            SdToolbarWidget.setTextVisibility(title, modelType);
            SdToolbarWidget.setUndoTextVisibility(subtitle, modelType);
            CustomBindings.setTextColor(subtitle, modelTitleColor);
        }
        // The title and subtitle take their color from the model (mask 0x3) but their fonts from
        // Configuration (0x2), so each is refreshed by a different flag.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setFont(title, titleFont);
            CustomBindings.setFont(subtitle, subtitleFont);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            // Only BR.model is accepted; any other id returns false, and a value of the wrong type
            // throws ClassCastException at the cast.
            setModel((sysdata.it.core.ui.widget.model.SdToolbarUiModel) variable);
            return true;
        }
        return false;
    }
}
