/*
 * Resolves four tagged views, shows the title of an observed KitServiceUiModel, and styles the
 * views from the global Configuration. Bit 0x1 is set by setModel or by any change the model
 * reports. Bit 0x2 is set by invalidateAll. executeBindings reads and clears both under the lock.
 * Either bit refreshes the title, but only 0x2 reloads Configuration and reapplies the five color
 * and font targets. A model change therefore updates the text without restyling.
 */
package sysdata.it.kitseggiolino.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.BR;

public class FragmentServiceNotAvailableDetailBindingImpl extends FragmentServiceNotAvailableDetailBinding {

    @SuppressLint("UseSparseArrays")
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, every view is found through its layout binding tag, which fills slots 0
        // to 3.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View iconView;

    // pending binding updates, one bit each; starts fully dirty
    private long dirtyFlags = -1L;

    public FragmentServiceNotAvailableDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container 0, iconView 1, messageText 2, titleText 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentServiceNotAvailableDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the model is registered as observable field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
        );
        this.titleText.setTag(null);
        // The icon is kept as a plain View, because it only receives a background color.
        this.iconView = (android.view.View) bindings[1];
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks the model and 0x2 the configuration expressions. invalidateAll sets only
            // 0x2.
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
    public void setModel(@Nullable sysdata.it.core.ui.widget.model.KitServiceUiModel Model) {
        // Registers a change listener on the new model under local field id 0, replacing any
        // previous model's registration. With a null model, nothing stays registered.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 alone refreshes only the title; the Configuration styling stays as it was.
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners registered on this binding object; the model-change path
        // above does not call it.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((sysdata.it.core.ui.widget.model.KitServiceUiModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(sysdata.it.core.ui.widget.model.KitServiceUiModel Model, int fieldId) {
        // Only BR._all, meaning any property of the model changed, marks the title dirty. A
        // single-property notification returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        sysdata.it.core.repository.disk.FontStyle uiModelFontStyle = null;
        java.lang.String modelTitle = null;
        sysdata.it.core.repository.disk.Color uiModelColor = null;
        sysdata.it.core.repository.disk.Font uiModelFontStyleSmallBold = null;
        java.lang.String uiModelColorIcon = null;
        // The field is copied once, so one model is used for the whole pass even if setModel runs
        // meanwhile.
        sysdata.it.core.ui.widget.model.KitServiceUiModel model = this.model;
        java.lang.String uiModelColorText = null;
        sysdata.it.core.repository.disk.Font uiModelFontStyleSmallRegular = null;
        java.lang.String uiModelSidemenuToolbarBrand2BgColor = null;
        java.lang.String uiModelSdButtonColorErrorColor = null;

        // Example: after setModel the flags are 0x1, so 0x1 & 0x3 is non-zero and the title is
        // read, but 0x1 & 0x2 = 0, so Configuration is skipped. A null model leaves the title
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    modelTitle = model.getTitle();
                }
        }
        // Runs after invalidateAll; null color or font style objects leave their values null, and
        // those nulls still reach CustomBindings.
        if ((dirtyFlags & 0x2L) != 0) {

                uiModelColor = sysdata.it.core.repository.disk.Configuration.getColor();
                uiModelFontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();

                if (uiModelColor != null) {
                    uiModelSidemenuToolbarBrand2BgColor = uiModelColor.getBg();
                    uiModelColorIcon = uiModelColor.getIcon();
                    uiModelSdButtonColorErrorColor = uiModelColor.getBrand2();
                    uiModelColorText = uiModelColor.getText();
                }
                if (uiModelFontStyle != null) {
                    uiModelFontStyleSmallRegular = uiModelFontStyle.getSmallRegular();
                    uiModelFontStyleSmallBold = uiModelFontStyle.getSmallBold();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The null title from a null model is passed on as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleText, uiModelColorText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleText, uiModelFontStyleSmallRegular);
            // The icon view shows only the configured icon color as its background.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.iconView, uiModelColorIcon);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.container, uiModelSidemenuToolbarBrand2BgColor);
            // The message uses the brand2 color as its text color and the small bold font, while
            // the title uses the text color and the small regular font.
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.messageText, uiModelSdButtonColorErrorColor);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.messageText, uiModelFontStyleSmallBold);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
