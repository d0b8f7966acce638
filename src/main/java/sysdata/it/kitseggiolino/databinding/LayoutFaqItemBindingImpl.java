/*
 * Binds one FAQ list row. A FaqUiModel supplies the title, colors, arrow icon and header type, and
 * the static Configuration supplies the title font and the separator color. setModel and
 * invalidateAll only record dirty bits and request a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes the values to the views. A model change (0x1)
 * refreshes only the model-driven attributes, while a full rebind (0x2) refreshes those and the
 * Configuration-driven ones too.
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
import sysdata.it.core.ui.widget.model.FaqUiModel;
import sysdata.it.kitseggiolino.BR;

public class LayoutFaqItemBindingImpl extends LayoutFaqItemBinding  {

    /**
     * Null, so every bound view in this layout is found by its tag rather than by its id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views for binding
    private final android.widget.LinearLayout rootLayout;
    /**
     * Shown only for rows that are not headers, and colored with the configured placeholder color.
     */
    private final android.view.View separatorView;

    // 0x1: model changed, 0x2: full rebind
    private long dirtyFlags = -1;
    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public LayoutFaqItemBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // Five slots, 0 to 4, are mapped from the root views, and the first root becomes the
        // binding root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * The parent gets slots 1, 3 and 2 in that order. Slot 0 is the outer LinearLayout and slot 4
     * is the separator.
     */
    private LayoutFaqItemBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // A tag is only used to find its view while mapping, so each one is reset to null
        // afterwards.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separatorView = (android.view.View) bindings[4];
        this.separatorView.setTag(null);
        setRootTag(root);
        // This call must come last. It sets the full-rebind bit, so the first pass fills every
        // view, including the font and color that come from Configuration.
        invalidateAll();
    }


    @Override
    public void setModel(sysdata.it.core.ui.widget.model.FaqUiModel model) {
        // The next executeBindings pass reads this field, so it is assigned before the bit is
        // raised.
        this.model = model;
        synchronized(this) {
            // OR keeps any pending full-rebind bit 0x2 intact.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1. This does no harm because executeBindings
                // masks with 0x3, so the model is rebound on 0x2 as well.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is no observed field whose change
        // could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock. A setModel that races with this
        // pass then sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once, so every attribute below comes from the same instance.
        FaqUiModel model = this.model;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        Font fontStyleSmallBold = null;
        String modelTitle;
        String modelHint;
        String modelActionText;
        String modelLabel;
        boolean notHeader;
        int modelArrowRes;
        int iconVisibility;
        if (modelDirtyFlags != 0) {
            FaqUiModel.FaqItemType modelType;
            // A null model gives null strings and resource 0. These are still pushed to the views
            // below, which clears them.
            if (model != null) {
                modelTitle = model.getTitle();
                modelType = model.getType();
                modelHint = model.getHint();
                modelActionText = model.getActionText();
                modelLabel = model.getLabel();
                modelArrowRes = model.getArrowRes();
            } else {
                modelTitle = null;
                modelType = null;
                modelHint = null;
                modelActionText = null;
                modelLabel = null;
                modelArrowRes = 0;
            }
            // A null type counts as not a header, so with no model the icon and separator stay
            // visible. For HEADER, iconVisibility is GONE and setVisible(false) hides the
            // separator.
            notHeader = modelType != FaqUiModel.FaqItemType.HEADER;
            if (modelDirtyFlags != 0) {
                dirtyFlags |= notHeader ? 0x8L : 0x4L;
            }
            iconVisibility = notHeader ? View.VISIBLE : View.GONE;
        } else {
            modelTitle = null;
            modelHint = null;
            modelActionText = null;
            modelLabel = null;
            iconVisibility = 0;
            modelArrowRes = 0;
            notHeader = false;
        }
        // Only the full-rebind bit re-reads Configuration, so a plain setModel leaves the title
        // font and separator color as they are.
        long configDirtyFlags = dirtyFlags & 0x2L;
        String colorPlaceholder;
        if (configDirtyFlags != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            colorPlaceholder = color != null ? color.getPlaceholder() : null;
            if (fontStyle != null) {
                fontStyleSmallBold = fontStyle.getSmallBold();
            }
        } else {
            colorPlaceholder = null;
        }
        // As coded, label sets the row background, actionText tints the arrow icon and hint colors
        // the title.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindings.setBackgroundColor(this.root, modelLabel);
            this.icon.setVisibility(iconVisibility);
            CustomBindings.setImageResource(this.icon, modelArrowRes);
            CustomBindings.setImageTint(this.icon, modelActionText);
            TextViewBindingAdapter.setText(this.title, modelTitle);
            CustomBindings.setTextColor(this.title, modelHint);
            CustomBindings.setVisible(this.separatorView, notHeader);
        }
        if (configDirtyFlags != 0) {
            // If fontStyle was null, fontStyleSmallBold stays null and is still passed to setFont.
            CustomBindings.setFont(this.title, fontStyleSmallBold);
            CustomBindings.setBackgroundColor(this.separatorView, colorPlaceholder);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable is accepted, and any other id returns false. A value of the
        // wrong type fails the cast with ClassCastException.
        if (sysdata.it.kitseggiolino.BR.model != variableId) {
            return false;
        }
        setModel((sysdata.it.core.ui.widget.model.FaqUiModel) variable);
        return true;
    }
}
