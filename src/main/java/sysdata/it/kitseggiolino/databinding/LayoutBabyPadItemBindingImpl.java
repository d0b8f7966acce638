/*
 * Fills a baby pad list item from a BabyPadUiModel and the app-wide Configuration. Two dirty bits
 * split the work: 0x1 marks a model change reported through onFieldChange, and 0x2 a full rebind
 * from invalidateAll. executeBindings rebinds the title, subtitle and icon when either bit is set,
 * and reapplies colors and fonts only when 0x2 is set. The model is read from the protected field
 * at bind time, and setVariable accepts no variable id.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

public class LayoutBabyPadItemBindingImpl extends LayoutBabyPadItemBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView title;
    private final android.widget.TextView subtitle;
    private final android.widget.ImageView icon;

    public LayoutBabyPadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root LinearLayout, and slots 1 to 3 hold the title, subtitle and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutBabyPadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which onFieldChange treats as the
        // model under local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.icon = (android.widget.ImageView) bindings[3];
        this.icon.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, yet the next pass reads both the model and the
                // configuration, because 0x2 also passes the 0x3 model mask.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the model; any other id falls through and reports no change.
            return onChangeModel((sysdata.it.kitseggiolino.ui.widget.model.BabyPadUiModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(sysdata.it.kitseggiolino.ui.widget.model.BabyPadUiModel Model, int fieldId) {
        // Only a whole-object change notification marks the model dirty; a notification for a
        // single property returns false and leaves the flags as they are.
        if (fieldId == sysdata.it.kitseggiolino.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        boolean modelIsEnabled = false;
        java.lang.String tmpColorTextPrimary = null;
        // The model is read into a local once, so every read in this pass sees the same object.
        sysdata.it.kitseggiolino.ui.widget.model.BabyPadUiModel model = this.model;
        boolean modelIsEnabledConstantFalseConstantTrueIsEnabledConstantFalse_1 = false;
        sysdata.it.core.repository.disk.Font tmpInfoLabelFont = null;
        sysdata.it.core.repository.disk.Font tmpInfoText = null;
        java.lang.String modelTitle = null;

        // Mask 0x3 matches either bit, so a full rebind also refreshes the model text. For
        // example, after a model change the flags are 0x1: 0x1 & 0x3 is non-zero so this block
        // runs, while 0x1 & 0x2 is zero so the configuration block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, title and description stay null and isEnabled stays false, so
            // both texts are cleared and marked not enabled, and the icon call gets true.
            if (model != null) {
                // read model.description
                modelDescription = model.getDescription();
                // read model.title
                modelTitle = model.getTitle();
                // read model.isEnabled
                modelIsEnabled = model.isEnabled();
            }

            // read !model.isEnabled
            modelIsEnabledConstantFalseConstantTrueIsEnabledConstantFalse_1 = !modelIsEnabled;
        }
        // Configuration is read only on a full rebind, so a change to the model alone keeps the
        // colors and fonts from the last full pass.
        if ((dirtyFlags & 0x2L) != 0) {
            // read config.color
            sysdata.it.core.repository.disk.Color tmpColor = sysdata.it.core.repository.disk.Configuration.getColor();
            // read config.fontStyle
            sysdata.it.core.repository.disk.FontStyle tmpFontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();

            if (tmpColor != null) {
                // read config.color.text
                tmpColorTextPrimary = tmpColor.getText();
            }
            if (tmpFontStyle != null) {
                // read config.fontStyle.smallRegular
                tmpInfoText = tmpFontStyle.getSmallRegular();
                // read config.fontStyle.smallBold
                tmpInfoLabelFont = tmpFontStyle.getSmallBold();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, modelTitle);
            sysdata.it.core.ui.binding.CustomBindings.setTextEnabled(this.title, modelIsEnabled);
            TextViewBindingAdapter.setText(this.subtitle, modelDescription);
            sysdata.it.core.ui.binding.CustomBindings.setTextEnabled(this.subtitle, modelIsEnabled);
            // setImageVisible receives the negation of isEnabled: true for a disabled item or a
            // null model, false for an enabled one.
            sysdata.it.core.ui.binding.CustomBindings.setImageVisible(this.icon, modelIsEnabledConstantFalseConstantTrueIsEnabledConstantFalse_1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Title and subtitle share the text color but differ in font: smallBold for the title,
            // smallRegular for the subtitle.
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.title, tmpColorTextPrimary);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.title, tmpInfoLabelFont);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.subtitle, tmpColorTextPrimary);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.subtitle, tmpInfoText);
        }
    }
    // bit 0x1: model changed, bit 0x2: full rebind (configuration colors and fonts)
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so the model cannot be supplied through this generic
        // entry point.
        return false;
    }
}
