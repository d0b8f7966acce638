/*
 * Fills the single description TextView from an ImageDescriptionUiModel and from the body font in
 * the shared Configuration. setModel sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings consumes the mask: either bit reapplies the text and the label value, and only
 * 0x2 reapplies the font.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.ImageDescriptionUiModel;

public class LayoutImageDescriptionBindingImpl extends LayoutImageDescriptionBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id, so the only mapped view is found by its tag.
        sViewsWithIds = null;
    }

    public LayoutImageDescriptionBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Uses one slot, because the description TextView is itself the root at index 0.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
    }

    private LayoutImageDescriptionBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Root and description are the same view, so clearing the description's tag also clears
        // the root's.
        super(bindingComponent, roots[0], 0
                , (TextView) bindings[0]
        );
        this.description.setTag(null);
        setRootTag(roots);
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
     * Field initialization has set the mask to all ones; this call replaces it with 0x2, which
     * still covers both the text step (0x3) and the font step (0x2).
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
    public void setModel(ImageDescriptionUiModel Model) {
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
        ImageDescriptionUiModel model = this.model;
        String modelDescription = null;
        Font descriptionlabelFont = null;
        String modelDescriptionColor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the description stays null when it reaches setText.
                if (model != null) {
                    modelDescriptionColor = null;
                    modelDescription = model.getDescription();
                }
        }

        // The body font is read only on a full invalidation; a null FontStyle leaves the font
        // null.
        if ((dirtyFlags & 0x2L) != 0) {
                FontStyle fontStyle = Configuration.getFontStyle();
                if (fontStyle != null) {
                    descriptionlabelFont = fontStyle.getBodyFont();
                }
        }

        // Example: after the first full bind, setModel leaves the mask at 0x1, so the text is
        // updated and the font block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.description, modelDescription);
            CustomBindings.setLabelText(this.description, modelDescriptionColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setLabelFont(this.description, descriptionlabelFont);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.ImageDescriptionUiModel) variable);
            return true;
        }
        return false;
    }
}
