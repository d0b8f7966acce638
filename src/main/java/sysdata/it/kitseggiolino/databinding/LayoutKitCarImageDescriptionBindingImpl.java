/*
 * Binds an image-plus-description row from an ImageDescriptionUiModel and from Configuration.
 * setModel records bit 0x1, invalidateAll records bit 0x2, and executeBindings takes and clears
 * both under the lock. The image, text and text color come from the model and are applied on
 * either bit. The image tint and font come from Configuration and are applied only on 0x2. All
 * four slots are mapped by tag from a multi-root layout.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.BR;
import sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel;

public class LayoutKitCarImageDescriptionBindingImpl extends LayoutKitCarImageDescriptionBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views for binding
    private final android.widget.LinearLayout imageContainer;
    /**
     * Its tag is reset but it is not otherwise bound.
     */
    private final android.widget.LinearLayout textContainer;

    // 0x1: model changed, 0x2: full rebind
    private long dirtyFlags = -1;
    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public LayoutKitCarImageDescriptionBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // Four slots, 0 to 3, are mapped, and the first root becomes the binding root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutKitCarImageDescriptionBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 3 is the image and slot 1 the description. Slots 0 and 2 are the two LinearLayouts
        // kept in this class.
        super(bindingComponent, root[0], 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imageContainer = (android.widget.LinearLayout) bindings[0];
        this.imageContainer.setTag(null);
        this.textContainer = (android.widget.LinearLayout) bindings[2];
        this.textContainer.setTag(null);
        this.imageView.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // This comes last, so the first pass carries bit 0x2 and applies both the model values and
        // the Configuration styles.
        invalidateAll();
    }


    @Override
    public void setModel(sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel model) {
        this.model = model;
        synchronized(this) {
            // OR keeps a pending full-rebind bit intact.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, which is harmless because the model mask 0x3
                // also matches 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by a concurrent setModel for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageDescriptionUiModel model = this.model;
        long modelDirtyFlags = 0x3L & dirtyFlags;
        String colorNeutral = null;
        String modelTitle;
        String modelBackgroundColor;
        int modelIconResId;
        // A null model with dirty bits gives resource 0 and null strings, which clear the image
        // and text below.
        if (modelDirtyFlags != 0 && model != null) {
            modelTitle = model.getTitle();
            modelBackgroundColor = model.getBackgroundColor();
            modelIconResId = model.getIconResId();
        } else {
            modelIconResId = 0;
            modelTitle = null;
            modelBackgroundColor = null;
        }
        long configDirtyFlags = dirtyFlags & 0x2L;
        Font fontStyleSmallBold;
        if (configDirtyFlags != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // A null color or font style gives a null tint or font, which is still applied.
            colorNeutral = color != null ? color.getNeutral() : null;
            fontStyleSmallBold = fontStyle != null ? fontStyle.getSmallBold() : null;
        } else {
            fontStyleSmallBold = null;
        }
        if (modelDirtyFlags != 0) {
            CustomBindings.setImageResource(this.imageView, modelIconResId);
            TextViewBindingAdapter.setText(this.descriptionText, modelTitle);
            // As coded, the model's backgroundColor string is used as the description's text
            // color.
            CustomBindings.setTextColor(this.descriptionText, modelBackgroundColor);
        }
        if (configDirtyFlags != 0) {
            // The tint comes from Configuration, not from the model, so it changes only on a full
            // rebind.
            CustomBindings.setImageTint(this.imageView, colorNeutral);
            CustomBindings.setFont(this.descriptionText, fontStyleSmallBold);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model id is accepted, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (sysdata.it.kitseggiolino.BR.model != variableId) {
            return false;
        }
        setModel((sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel) variable);
        return true;
    }
}
