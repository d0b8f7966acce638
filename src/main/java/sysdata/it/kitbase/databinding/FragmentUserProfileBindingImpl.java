/*
 * Renders the user-profile layout from two sources: the form title and description of a
 * UserProfileUiModel, and the colours and fonts returned by the static Configuration getters. The
 * constructor maps 13 views and starts the first pass. setModel and invalidateAll set separate
 * bits in mDirtyFlags. executeBindings snapshots and clears those bits under the lock, then
 * updates only the groups they select. The bits are model text (bit 0) and theme styling (bit 1),
 * but the text group also runs on bit 1, so a full invalidation refreshes everything.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.UserProfileUiModel;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.R;

public class FragmentUserProfileBindingImpl extends FragmentUserProfileBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id go into the fixed slots 10, 11 and 12 of the mapped array,
        // after the tagged views in slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fields_container, 10);
        sViewsWithIds.put(R.id.save_button, 11);
        sViewsWithIds.put(R.id.delete_user_button, 12);
    }
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView bottomText0;

    public FragmentUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 13 slots cover indices 0 to 12: tagged views at 0 to 9 and the three id-mapped views
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot that mapBindings filled. For example, slot 7 is the
        // title text, slot 9 the description text, and slots 2, 3 and 8 the dividers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            );
        // Only views that received a binding tag are reset here; the three id-mapped views are not
        // touched.
        this.bottomText.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        this.upperContentLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.bottomText0 = (android.widget.TextView) bindings[9];
        this.bottomText0.setTag(null);
        this.userImageBadge.setTag(null);
        this.userImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set, yet the model text still refreshes because executeBindings
                // tests it with mask 0x3. After invalidateAll, 0x2 & 0x3 is non-zero, so both
                // groups run.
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
        // Any id other than BR.model is ignored and reported as not set by returning false.
        if (BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.UserProfileUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(sysdata.it.core.ui.widget.model.UserProfileUiModel model) {
        // The model is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new value. Only bit 0 is raised, which means a model change alone never
        // reapplies colours or fonts.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String modelFormTitle = null;
        FormUiModel modelForm = null;
        String modelFormDescription = null;
        String colorBrand2 = null;
        Font fontStyleMediumBoldRes = null;
        String colorPlaceholder = null;
        String colorIconTint = null;
        Font fontStyleSmallBoldRes = null;
        String colorNeutral = null;
        String colorBg = null;
        String colorText = null;

        synchronized(this) {
            // Taking and zeroing the flags in one synchronized step means a setModel call that
            // arrives during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileUiModel model = mModel;
        // Worked example: after setModel only, dirtyFlags is 0x1. Then 0x1 & 0x3 is non-zero, so
        // this block runs, while 0x1 & 0x2 is zero, so the styling block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model, or a model whose form is null, leaves both strings null, and those
                // nulls are passed to setText below.
                if (model != null) {
                    modelForm = model.getForm();
                }


                if (modelForm != null) {
                    modelFormTitle = modelForm.getTitle();
                    modelFormDescription = modelForm.getDescription();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Both getters are read fresh on each styling pass. A null Color or FontStyle
                // leaves the matching locals null, and those nulls are still passed on to
                // CustomBindings.
                Color color = Configuration.getColor();
                FontStyle fontStyle = Configuration.getFontStyle();

                if (color != null) {
                    colorBrand2 = color.getBrand2();
                    colorPlaceholder = color.getPlaceholder();
                    colorIconTint = color.getIcon();
                    colorBg = color.getBg();
                    colorNeutral = color.getNeutral();
                    colorText = color.getText();
                }


                if (fontStyle != null) {
                    fontStyleMediumBoldRes = fontStyle.getMediumBold();
                    fontStyleSmallBoldRes = fontStyle.getSmallBold();
                }
        }
        // The title goes to bottomText and the description to the separate view held in
        // bottomText0.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bottomText, modelFormTitle);
            TextViewBindingAdapter.setText(this.bottomText0, modelFormDescription);
        }
        // The first and second dividers and the inner LinearLayout use the bg colour, while the
        // third divider and the header use brand2. The badge receives both the neutral tint and
        // the icon tint.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setTextColor(this.bottomText, colorNeutral);
            CustomBindings.setFont(this.bottomText, fontStyleMediumBoldRes);
            CustomBindings.setBackgroundTintFrom(this.firstDivider, colorBg);
            CustomBindings.setBackgroundTintFrom(this.secondDivider, colorBg);
            CustomBindings.setBackgroundTintFrom(this.thirdDivider, colorBrand2);
            CustomBindings.setBackgroundTintFrom(this.upperContentLayout, colorBrand2);
            CustomBindings.setBackgroundTintFrom(this.mboundView1, colorBg);
            CustomBindings.setBackgroundTintFrom(this.bottomText0, colorPlaceholder);
            CustomBindings.setTextColor(this.bottomText0, colorText);
            CustomBindings.setFont(this.bottomText0, fontStyleSmallBoldRes);
            CustomBindings.setImageTint(this.userImageBadge, colorNeutral);
            CustomBindings.setIconTint(this.userImageBadge, colorIconTint);
            CustomBindings.setBorderColor(this.userImageView, colorPlaceholder);
        }
    }
    // dirty flag: bit 0 for the model, bit 1 for the configuration-driven bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
