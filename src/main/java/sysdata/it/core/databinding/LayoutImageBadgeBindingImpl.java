/*
 * Binds an ImageBadgeUiModel to a layout holding a title TextView, an icon ImageView, a subtitle
 * TextView and a RelativeLayout. setModel and invalidateAll set bits in a private dirty mask and
 * request a rebind. executeBindings later takes and clears that mask, reads the model and the
 * shared Configuration font style, and pushes the values into the views through CustomBindings and
 * TextViewBindingAdapter. Bit 0x1 means the model was replaced and bit 0x2 means everything, font
 * included, must be reapplied, so the font is refreshed only after invalidateAll.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;

public class LayoutImageBadgeBindingImpl extends LayoutImageBadgeBinding {

    /**
     * Maps the id of the RelativeLayout, which has no binding expressions, to slot 4 of the
     * bindings array, so mapBindings finds that view by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_box, 4);
    }

    // views
    private final LinearLayout root;
    /**
     * mapBindings fills a five-slot array before the private constructor casts the entries: the
     * root at 0, the bound views at 1 to 3 and the id-mapped layout at 4.
     */
    public LayoutImageBadgeBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }

    /**
     * The casts must match what mapBindings placed: the first view argument comes from slot 3,
     * then slot 2, then slot 1. A localFieldCount of 0 means no observable fields are tracked.
     */
    private LayoutImageBadgeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[4]
        );
        // Clears the tags that mapBindings used to locate each bound view, and later the root's.
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Attaches this binding to the root views so it can be retrieved from them later.
        setRootTag(roots);
        // Must run after the field initializer has set the mask to all ones; it replaces that mask
        // with 0x2, so the first executeBindings applies both model and font values.
        invalidateAll();
    }

    /**
     * Any set bit counts as pending, for example 0x2 right after construction; the read uses the
     * same lock as the setters.
     */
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
     * Overwrites the mask rather than ORing into it; because executeBindings tests 0x3 for model
     * work and 0x2 for the font, this single bit triggers both.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The model is not registered for change callbacks, so changes inside it appear only after
     * another setModel or invalidateAll. Example: setModel after a finished bind leaves the mask
     * at 0x1, which reapplies the model values but skips the font step.
     */
    @Override
    public void setModel(ImageBadgeUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * The mask is copied and zeroed inside the lock, so a setModel that arrives while the views
     * are being updated sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageBadgeUiModel model = this.mModel;
        boolean modelVisibleSubtitle = false;
        String modelSubtitleColor = null;
        boolean modelVisibleTitle = false;
        Font subtitleTextlabelFont = null;
        int modelResId = 0;
        boolean modelVisibleIcon = false;
        String modelIcon = null;
        String modelSubtitle = null;
        int titleTextVisibility = 0;
        int iconImageVisibility = 0;
        int subtitleTextVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every local keeps its default: all three views GONE, null
                // texts and URL, and resource id 0. applyBadgeStyle still receives the null model.
                if (model != null) {
                    // Subtitle visibility follows isActive, title visibility follows isVisible and
                    // icon visibility follows isHighlighted. The subtitle text comes from
                    // getTitle, and the value passed to setLabelText comes from getTertiaryText.
                    modelVisibleSubtitle = model.isActive();
                    modelSubtitle = model.getTitle();
                    modelVisibleTitle = model.isVisible();
                    modelVisibleIcon = model.isHighlighted();
                    modelSubtitleColor = model.getTertiaryText();
                    modelIcon = model.getUrl();
                    modelResId = model.getIconRes();
                }
            // These branches OR extra bits into the local copy only; mDirtyFlags itself is not
            // touched here.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelVisibleSubtitle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelVisibleTitle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelVisibleIcon) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Example: isActive true and isVisible false give a VISIBLE subtitle and a GONE title,
            // and GONE also removes the title from the layout.
            subtitleTextVisibility = modelVisibleSubtitle ? View.VISIBLE : View.GONE;
            titleTextVisibility = modelVisibleTitle ? View.VISIBLE : View.GONE;
            iconImageVisibility = modelVisibleIcon ? View.VISIBLE : View.GONE;
        }

        // The font is read only on a full invalidation; a null FontStyle leaves the font null for
        // setLabelFont.
        if ((dirtyFlags & 0x2L) != 0) {
                FontStyle fontStyle = Configuration.getFontStyle();
                if (fontStyle != null) {
                    subtitleTextlabelFont = fontStyle.getBodyFont();
                }
        }

        // For the icon, the resource id is applied first and then loadImage is called with the
        // URL, and both run on every model change.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
            CustomBindings.applyBadgeStyle(this.titleText, model);
            this.iconImage.setVisibility(iconImageVisibility);
            CustomBindings.setImageRes(this.iconImage, modelResId);
            CustomBindings.loadImage(this.iconImage, modelIcon);
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
            this.subtitleText.setVisibility(subtitleTextVisibility);
            CustomBindings.setLabelText(this.subtitleText, modelSubtitleColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setLabelFont(this.subtitleText, subtitleTextlabelFont);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Only the model variable id is accepted; any other id returns false to report that the
     * variable was not consumed. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.ImageBadgeUiModel) variable);
            return true;
        }
        return false;
    }
}
