/*
 * Binds a usage guide row to a UsageGuideUiModel and to the app-wide Configuration colors and
 * small bold font. setModel stores the model and raises the model bit, and invalidateAll raises
 * the all bit. executeBindings takes and clears the bits under the lock, reads the model on either
 * bit and reads Configuration only on the all bit. A single test, whether the item type is not
 * HEADER, decides both the icon's visibility and the divider. The rest of the model fills the
 * background, icon, content description, title and title color. The model is not observed, so
 * edits inside it show only after setModel.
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
import sysdata.it.kitseggiolino.ui.widget.model.UsageGuideUiModel;

public class LayoutUsageGuideItemBindingImpl extends LayoutUsageGuideItemBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the divider view; its visibility follows the item type and its color comes from
     * Configuration.
     */
    private final android.view.View mboundView4;

    public LayoutUsageGuideItemBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The five slots are 0 for the outer LinearLayout, 1 for the exposed root, 2 for the
        // title, 3 for the icon and 4 for the divider.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }
    private LayoutUsageGuideItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to find each view.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(roots);
        // The font and divider color are written only on the all bit, so this first full
        // invalidation is what applies them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending model bit, because bit 0x2 alone already drives every
                // block in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((UsageGuideUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(UsageGuideUiModel Model) {
        // The model is stored before the bit is raised, so the pass scheduled below reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // Only the model bit is raised, so the next pass rewrites the model-driven views and
            // leaves the font and divider color untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock, so a setModel that runs during the
            // pass raises a fresh bit and gets another pass.
            mDirtyFlags = 0;
        }
        Font configurationFontStyleSmallBold = null;
        java.lang.String modelTitle = null;
        boolean modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel = false;
        java.lang.String modelPlaceholder = null;
        java.lang.String modelValue = null;
        int iconVisibility = 0;
        FontStyle configurationFontStyle = null;
        Color configurationColor = null;
        UsageGuideUiModel.UsageGuideItemType modelItemType = null;
        UsageGuideUiModel model = mModel;
        java.lang.String modelSubtitle = null;
        int modelIcon = 0;
        java.lang.String modelHint = null;

        // For example, after setModel the flags are 0x1: 0x1 & 0x3 is nonzero, so this block runs,
        // while 0x1 & 0x2 is zero, so Configuration is not read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all strings are null, the icon id is 0 and the item type is
                // null. A null type is not HEADER, so the icon and divider both show.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.itemType
                    modelItemType = model.getItemType();
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                    // read model.hint
                    modelHint = model.getHint();
                    // read model.value
                    modelValue = model.getValue();
                    // read model.icon
                    modelIcon = model.getIcon();
                }


                // read (model.itemType) != (UsageGuideUiModel.UsageGuideItemType.HEADER)
                modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel = ((modelItemType) != (UsageGuideUiModel.UsageGuideItemType.HEADER));
            if((dirtyFlags & 0x3L) != 0) {
                if(modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // header rows hide the icon
                iconVisibility = modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2L) != 0) {



                // read Configuration.color
                configurationColor = Configuration.getColor();
                // read Configuration.fontStyle
                configurationFontStyle = Configuration.getFontStyle();


                // A null color leaves the divider color null, and a null font style leaves the
                // title font null; both nulls still reach CustomBindings.
                if (configurationColor != null) {
                    // read Configuration.color.placeholder
                    modelPlaceholder = configurationColor.getPlaceholder();
                }
                if (configurationFontStyle != null) {
                    // read Configuration.fontStyle.smallBold
                    configurationFontStyleSmallBold = configurationFontStyle.getSmallBold();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CustomBindings.setBackground(this.root, modelValue);
            this.icon.setVisibility(iconVisibility);
            CustomBindings.setImageResource(this.icon, modelIcon);
            CustomBindings.setContentDescription(this.icon, modelHint);
            TextViewBindingAdapter.setText(this.title, modelTitle);
            CustomBindings.setTextColor(this.title, modelSubtitle);
            // A HEADER row passes false here and, through iconVisibility, also loses its icon; any
            // other type, null included, shows both.
            CustomBindings.setDividerVisible(this.mboundView4, modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindings.setFont(this.title, configurationFontStyleSmallBold);
            // The divider color comes from Configuration, so it changes only on a full
            // invalidation and not on setModel.
            CustomBindings.setBackground(this.mboundView4, modelPlaceholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
