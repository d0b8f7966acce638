/*
 * Binds a tutorial page. The image URL, the image resource and a candidate container background
 * come from the SdTutorialPageUiModel, and the title color and both fonts come from Configuration.
 * executeBindings snapshots bits 0x1 (setModel) and 0x2 (invalidateAll). It then adds local-only
 * bits: 0x8 when the model supplied a background, 0x4 when Configuration's secondary background is
 * needed. The inner layout's background is picked from those two, and the button is located by id
 * but not bound.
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
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public class LayoutSdTutorialPageBindingImpl extends LayoutSdTutorialPageBinding {

    /**
     * The button has an id but no bound attribute, so it is mapped by id to slot 5; mapBindings
     * finds the tagged views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_page_button, 5);
    }
    /**
     * Root layout; only its tag is cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Inner layout whose background is the chosen container color.
     */
    @NonNull
    private final LinearLayout mboundView3;

    private long mDirtyFlags = -1L;

    public LayoutSdTutorialPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, sViewsWithIds));
    }

    private LayoutSdTutorialPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SdButtonWidget) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.subtitle.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable SdTutorialPageUiModel Model) {
        this.model = Model;
        synchronized (this) {
            // OR keeps a pending 0x2, so the fonts and title color are still applied on the next
            // pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, which is harmless because each model step tests mask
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
        // Flags are read and cleared atomically, so bits set during the pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SdTutorialPageUiModel Model = this.model;

        // These locals keep their defaults (false, 0, null) when the model is null.
        boolean modelBackgroundColorNotNull = false;
        int modelImage = 0;
        String modelImageUrl = null;
        String modelBackgroundColor = null;

        // flag 0x1: model
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                modelImage = Model.getImageResId();
                modelImageUrl = Model.getImageUrl();
                // The background candidate is read from getImageUrl(), so it holds the same value
                // as modelImageUrl.
                modelBackgroundColor = Model.getImageUrl();
            }
            modelBackgroundColorNotNull = modelBackgroundColor != null;
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8: model background color is used, 0x4: configuration fallback is used
                if (modelBackgroundColorNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        String titleTextColor = null;
        Font subtitleFont = null;
        Font titleFont = null;
        // flag 0x2: configuration colors and fonts
        if ((dirtyFlags & 0x2L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // The title uses the tertiary text color; a null Color leaves it null.
            titleTextColor = color != null ? color.getTertiaryTextColor() : null;
            if (fontStyle != null) {
                subtitleFont = fontStyle.getPrimaryFont();
                titleFont = fontStyle.getSecondaryFont();
            }
        }

        String defaultBackgroundColor = null;
        // Reads Configuration.getColor() itself because the 0x2 block, which also reads it, is
        // skipped on a model-only pass.
        if ((dirtyFlags & 0x4L) != 0) {
            Color color = Configuration.getColor();
            if (color != null) {
                defaultBackgroundColor = color.getSecondaryBackgroundColor();
            }
        }

        String containerBackgroundColor = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A non-null model value is used as it is; otherwise the Configuration fallback is
            // used, which is itself null when getColor() returned null.
            containerBackgroundColor = modelBackgroundColorNotNull ? modelBackgroundColor : defaultBackgroundColor;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindings.setBackgroundColor(mboundView3, containerBackgroundColor);
            // Both image setters run on every model pass, the URL first and the resource id
            // second; with a null model they receive null and 0.
            CustomBindings.setImageUrl(image, modelImageUrl);
            CustomBindings.setImageResource(image, modelImage);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The subtitle gets the primary font and the title the secondary font; this binding
            // sets no text on either view.
            CustomBindings.setFont(subtitle, subtitleFont);
            CustomBindings.setTextColor(title, titleTextColor);
            CustomBindings.setFont(title, titleFont);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is recognised; other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.SdTutorialPageUiModel) variable);
            return true;
        }
        return false;
    }
}
