/*
 * Fills a contact list item from a ContactUiModel and the app-wide Configuration. setModel, or
 * setVariable with the model id, stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings binds the note, phone number and favorite state when
 * either bit is set, and reapplies colors, fonts and the checkbox color only for 0x2. The model is
 * not observed for changes, so new model values reach the views only after setModel or
 * invalidateAll.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

public class LayoutContactItemBindingImpl extends LayoutContactItemBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view is found through its binding tag; none is looked up by id.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView nameText;
    private final android.widget.TextView phoneText;
    private final androidx.appcompat.widget.AppCompatCheckBox checkBox;

    public LayoutContactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A 4-slot array: the root LinearLayout is at 0, the name text at 1, the phone text at 2
        // and the checkbox at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutContactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the model is stored but never registered for observation, and
        // onFieldChange returns false for any call.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[2];
        this.phoneText.setTag(null);
        this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
        this.checkBox.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebind only the model values and skip the configuration
            // reads.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that its model property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(sysdata.it.kitseggiolino.BR.model);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending 0x1, and nothing is lost because
                // 0x2 also passes the 0x3 mask that rebinds the model.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPhoneNumber = null;
        java.lang.String modelNote = null;
        sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel model = this.model;
        java.lang.String tmpColorBrand2 = null;
        java.lang.String tmpColorText = null;
        sysdata.it.core.repository.disk.Font tmpInfoLabelFont = null;
        boolean modelFavorite = false;
        sysdata.it.core.repository.disk.Font tmpInfoText = null;

        // With a null model the locals keep their null and false defaults, and the writes below
        // still run: both texts are cleared and the checkbox is unchecked.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            // read model.phoneNumber
            modelPhoneNumber = model.getPhoneNumber();
            // read model.note
            modelNote = model.getNote();
            // read model.favorite
            modelFavorite = model.isFavorite();
        }
        // For example, after setModel the flags are 0x1, so 0x1 & 0x2 is zero and the colors and
        // fonts from the last full pass are kept.
        if ((dirtyFlags & 0x2L) != 0) {
            // read config.color
            sysdata.it.core.repository.disk.Color tmpColor = sysdata.it.core.repository.disk.Configuration.getColor();
            // read config.fontStyle
            sysdata.it.core.repository.disk.FontStyle tmpFontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();

            if (tmpColor != null) {
                // read config.color.brand2
                tmpColorBrand2 = tmpColor.getBrand2();
                // read config.color.text
                tmpColorText = tmpColor.getText();
            }
            if (tmpFontStyle != null) {
                // read config.fontStyle.smallRegular
                tmpInfoText = tmpFontStyle.getSmallRegular();
                // read config.fontStyle.smallBold
                tmpInfoLabelFont = tmpFontStyle.getSmallBold();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // nameText shows the model's note, and phoneText shows its phone number.
            TextViewBindingAdapter.setText(this.nameText, modelNote);
            TextViewBindingAdapter.setText(this.phoneText, modelPhoneNumber);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modelFavorite);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // brand2 colors both the note text and the checkbox, while the phone number uses the
            // text color.
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.nameText, tmpColorBrand2);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.nameText, tmpInfoLabelFont);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.phoneText, tmpColorText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.phoneText, tmpInfoText);
            sysdata.it.core.ui.binding.CustomBindings.setCheckBoxColor(this.checkBox, tmpColorBrand2);
        }
    }
    // bit 0x1: model changed, bit 0x2: full rebind (configuration colors and fonts)
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.model returns false; a matching value is cast to ContactUiModel, so
        // an object of another type throws ClassCastException.
        if (sysdata.it.kitseggiolino.BR.model != variableId) {
            return false;
        }
        setModel((sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel) variable);
        return true;
    }
}
