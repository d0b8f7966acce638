/*
 * Keeps a row made of a LinearLayout container, an ImageView and a TextView in step with a
 * ManageServiceUiModel and with the app-wide Configuration font style. setModel or setVariable
 * stores the model, raises the model bit in mDirtyFlags and asks for a rebind, while invalidateAll
 * raises the all bit instead. executeBindings then takes and clears the bits under the object
 * lock. It reads the model getters when either bit is set and reads Configuration only when the
 * all bit is set, then pushes the values through CustomBindings and TextViewBindingAdapter. The
 * model is never registered for observation, so edits inside it show only after setModel is called
 * again.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.ManageServiceUiModel;
import sysdata.it.kitseggiolino.BR;

public class LayoutManageServiceItemBindingImpl extends LayoutManageServiceItemBinding  {

    /**
     * No view here needs an id lookup, so the map is null and mapBindings finds the views through
     * their binding tags alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public LayoutManageServiceItemBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills a three-slot array: slot 0 is the container, 1 the name text and 2 the
        // icon, which matches the casts in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private LayoutManageServiceItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root, and the 0 means no local field is observed, which
        // is why onFieldChange has no cases.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(roots);
        // Construction must end with a full invalidation, because the font is written only when
        // the all bit is set and would otherwise never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR because bit 0x2 alone already
                // drives every block in executeBindings: model views test 0x3 and the font tests
                // 0x2.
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
        // Only the model variable is taken; any other id returns false and the value is dropped.
        if (BR.model == variableId) {
            setModel((ManageServiceUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ManageServiceUiModel Model) {
        this.model = Model;
        synchronized(this) {
            // Only the model bit is raised, so the next pass rewrites the model-driven views and
            // leaves the font alone, since the font block needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no local field can report a change and every call answers
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the lock, so a setModel that lands during this
            // pass raises a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelRoute = null;
        Font configurationFontStyleSmallBold = null;
        int iconVisibility = 0;
        FontStyle configurationFontStyle = null;
        java.lang.String modelBg = null;
        ManageServiceUiModel.ManageServiceItemType modelItemType = null;
        java.lang.String modelFg = null;
        int modelIconRes = 0;
        java.lang.String modelActionLabel = null;
        ManageServiceUiModel model = this.model;
        int modelItemTypeInt0 = 0;

        // For example, after setModel alone the flags are 0x1: 0x1 & 0x3 is nonzero, so this block
        // runs, while 0x1 & 0x2 is zero, so Configuration is not read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: null strings, icon resource 0
                // and a null item type. A null item type is not ITEM, so the icon ends up VISIBLE.
                if (model != null) {
                    // read model.route
                    modelRoute = model.getRoute();
                    // read model.itemType
                    modelItemType = model.getItemType();
                    // read model.subtitle
                    modelBg = model.getSubtitle();
                    // read model.actionLabel
                    modelActionLabel = model.getActionLabel();
                    // read model.title
                    modelFg = model.getTitle();
                    // read model.iconRes
                    modelIconRes = model.getIconRes();
                }


                // read (model.itemType) != (ManageServiceUiModel.ManageServiceItemType.ITEM)
                modelItemTypeInt0 = ((modelItemType) != (ManageServiceUiModel.ManageServiceItemType.ITEM)) ? 1 : 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(modelItemTypeInt0 != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the icon is hidden for plain ITEM rows
                iconVisibility = modelItemTypeInt0 == 0 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x2L) != 0) {



                // read Configuration.fontStyle
                configurationFontStyle = Configuration.getFontStyle();


                // A null font style leaves the font null, and that null is still handed to
                // CustomBindings.setFont below.
                if (configurationFontStyle != null) {
                    // read Configuration.fontStyle.smallBold
                    configurationFontStyleSmallBold = configurationFontStyle.getSmallBold();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CustomBindings.setBackground(this.container, modelFg);
            this.iconView.setVisibility(iconVisibility);
            CustomBindings.setImageResource(this.iconView, modelIconRes);
            CustomBindings.setContentDescription(this.iconView, modelActionLabel);
            TextViewBindingAdapter.setText(this.nameText, modelRoute);
            CustomBindings.setTextColor(this.nameText, modelBg);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindings.setFont(this.nameText, configurationFontStyleSmallBold);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
