/*
 * Binds a settings row to a SettingsUiModel and to the app-wide Configuration colors and fonts.
 * setModel stores the model and raises the model bit, while invalidateAll raises the all bit.
 * executeBindings takes and clears the bits under the lock and reads every model getter when
 * either bit is set. It derives two switches from the model, whether a description exists and
 * whether the row is not a HEADER, and reads Configuration only on the all bit. It then sets the
 * background, icon, title, description and divider, and on the all bit only the fonts and divider
 * color. The model is not observed.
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
import sysdata.it.kitseggiolino.ui.widget.model.SettingsUiModel;

public class LayoutSettingsItemBindingImpl extends LayoutSettingsItemBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the divider view; its visibility comes from the model and its color from
     * Configuration.
     */
    private final android.view.View mboundView5;
    /**
     * This is the description text, which is hidden when the model has no description.
     */
    private final android.widget.TextView mboundView3;

    public LayoutSettingsItemBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The six slots are 0 for the outer LinearLayout, 1 for the exposed root, 2 for the title,
        // 3 for the description, 4 for the icon and 5 for the divider.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }
    private LayoutSettingsItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to find each view.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(roots);
        // Fonts and the divider color are written only on the all bit, so without this first full
        // invalidation they would never be applied.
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
            setModel((SettingsUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SettingsUiModel Model) {
        // The model is stored before the bit is raised, so the pass scheduled below sees the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // Only the model bit is raised, so the next pass rewrites the model-driven views and
            // keeps the fonts and divider color as they are.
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
            // The bits are taken and cleared under the lock, so a setModel during the pass raises
            // a fresh bit and gets another pass.
            mDirtyFlags = 0;
        }
        int descriptionVisibility = 0;
        Font configurationFontStyleSmallBold = null;
        java.lang.String modelTitle = null;
        Font configurationFontStyleSmallRegular = null;
        FontStyle configurationFontStyle = null;
        Color configurationColor = null;
        java.lang.String modelValue = null;
        java.lang.String modelPlaceholder = null;
        int modelIconIcon = 0;
        int modelDescriptionNullInt0 = 0;
        SettingsUiModel model = mModel;
        boolean modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel = false;
        java.lang.String modelSubtitle = null;
        int iconVisibility = 0;
        java.lang.String modelDescription = null;
        java.lang.String modelHint = null;
        SettingsUiModel.SettingsItemType modelItemType = null;

        // For example, after setModel the flags are 0x1: 0x1 & 0x3 is nonzero, so this block runs,
        // while 0x1 & 0x2 is zero, so the Configuration block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all strings are null and the icon id is 0. The null
                // description hides the description view, and the null item type, not being
                // HEADER, shows the icon and divider.
                if (model != null) {
                    // read model.hint
                    modelHint = model.getHint();
                    // read model.value
                    modelValue = model.getValue();
                    // read model.icon
                    modelIconIcon = model.getIcon();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                    // read model.itemType
                    modelItemType = model.getItemType();
                }


                // read (model.description) == (null)
                modelDescriptionNullInt0 = ((modelDescription) == (null)) ? 1 : 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDescriptionNullInt0 != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (model.itemType) != (SettingsUiModel.SettingsItemType.HEADER)
                modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel = ((modelItemType) != (SettingsUiModel.SettingsItemType.HEADER));
            if((dirtyFlags & 0x3L) != 0) {
                if(modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // the description is hidden when there is none, the icon on header rows
                descriptionVisibility = modelDescriptionNullInt0 != 0 ? View.GONE : View.VISIBLE;
                // One flag drives both this icon visibility and the divider passed to
                // setDividerVisible below: a HEADER row gets neither, and any other type, null
                // included, gets both.
                iconVisibility = modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2L) != 0) {



                // read Configuration.color
                configurationColor = Configuration.getColor();
                // read Configuration.fontStyle
                configurationFontStyle = Configuration.getFontStyle();


                // A null Configuration color leaves the divider color null, and a null font style
                // leaves both fonts null; these nulls still reach CustomBindings.
                if (configurationColor != null) {
                    // read Configuration.color.placeholder
                    modelPlaceholder = configurationColor.getPlaceholder();
                }
                if (configurationFontStyle != null) {
                    // read Configuration.fontStyle.smallRegular
                    configurationFontStyleSmallRegular = configurationFontStyle.getSmallRegular();
                    // read Configuration.fontStyle.smallBold
                    configurationFontStyleSmallBold = configurationFontStyle.getSmallBold();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CustomBindings.setBackground(this.root, modelValue);
            this.icon.setVisibility(iconVisibility);
            CustomBindings.setImageResource(this.icon, modelIconIcon);
            CustomBindings.setContentDescription(this.icon, modelHint);
            TextViewBindingAdapter.setText(this.title, modelTitle);
            CustomBindings.setTextColor(this.title, modelSubtitle);
            TextViewBindingAdapter.setText(this.mboundView3, modelDescription);
            this.mboundView3.setVisibility(descriptionVisibility);
            CustomBindings.setTextColor(this.mboundView3, modelSubtitle);
            CustomBindings.setDividerVisible(this.mboundView5, modelItemTypeEnumHEADERItemtypeGetterDividerVisibleModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindings.setFont(this.title, configurationFontStyleSmallBold);
            CustomBindings.setFont(this.mboundView3, configurationFontStyleSmallRegular);
            // The divider's color comes from Configuration, so unlike its visibility it changes
            // only on a full invalidation.
            CustomBindings.setBackground(this.mboundView5, modelPlaceholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
