/*
 * Binds a tutorial description page: the image resource comes from the SdTutorialPageUiModel, and
 * the inner layout's background and the description's color and font come from Configuration.
 * setModel sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings snapshots both.
 * Configuration values are read and applied only on 0x2, while the image is applied on either bit.
 * No text is set on the description view here.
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

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;

public class LayoutSdTutorialDescriptionPageBindingImpl extends LayoutSdTutorialDescriptionPageBinding {

    /**
     * Null, because all four views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout; its tag is cleared but it receives no bound value.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Inner layout whose background takes Configuration's background color.
     */
    @NonNull
    private final LinearLayout mboundView2;

    private long mDirtyFlags = -1L;

    public LayoutSdTutorialDescriptionPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root layout 0, image 1, inner layout 2, description 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, sViewsWithIds));
    }

    private LayoutSdTutorialDescriptionPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable SdTutorialPageUiModel Model) {
        this.model = Model;
        synchronized (this) {
            // OR preserves a pending 0x2 configuration refresh.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, which is harmless because the image step tests mask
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
        // Taking and clearing the flags together under the lock keeps a concurrent setModel's bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SdTutorialPageUiModel Model = this.model;

        int modelImage = 0;
        String backgroundColor = null;
        Font descriptionFont = null;
        String descriptionTextColor = null;

        // flag 0x1: model
        if ((dirtyFlags & 0x3L) != 0 && Model != null) {
            // With a null model, modelImage stays 0 and that 0 is passed to setImageResource.
            modelImage = Model.getImageResId();
        }
        // flag 0x2: configuration colors and fonts
        if ((dirtyFlags & 0x2L) != 0) {
            FontStyle fontStyle = Configuration.getFontStyle();
            Color color = Configuration.getColor();
            // A missing font style leaves the font null, and a missing color leaves both color
            // strings null; the setters still run with null.
            descriptionFont = fontStyle != null ? fontStyle.getSecondaryFont() : null;
            if (color != null) {
                backgroundColor = color.getBackgroundColor();
                descriptionTextColor = color.getSecondaryTextColor();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // These three setters run only on 0x2, so replacing the model alone does not reapply
            // the configuration colors or font.
            CustomBindings.setBackgroundColor(mboundView2, backgroundColor);
            CustomBindings.setTextColor(description, descriptionTextColor);
            CustomBindings.setFont(description, descriptionFont);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindings.setImageResource(image, modelImage);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.model; other ids return false, and a value of the wrong type fails the
        // cast.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.SdTutorialPageUiModel) variable);
            return true;
        }
        return false;
    }
}
