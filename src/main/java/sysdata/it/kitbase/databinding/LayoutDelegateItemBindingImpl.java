/*
 * Binds a DelegateItemUiModel's subtitle and the Configuration theme onto a delegate item row: a
 * background color on the root layout, and the text color, font and text of the title. setModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes the bits,
 * re-reads theme values only when 0x2 is set, and re-applies the subtitle on either bit. The model
 * is observed as local field 0, so a whole-object change notification also marks the row dirty.
 */
package sysdata.it.kitbase.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.model.DelegateItemUiModel;

public class LayoutDelegateItemBindingImpl extends LayoutDelegateItemBinding  {

    /**
     * delegate_image has no binding tag, so its view is placed at slot 2 by id; the root and title
     * come from slots 0 and 1 by tag.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.delegate_image, 2);
    }
    private final LinearLayout mboundView0;

    public LayoutDelegateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private LayoutDelegateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image is located by id and receives no binding, so only the root and the title have
        // their tags cleared below.
        super(bindingComponent, root, 1
            , (RoundedImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass applies both the theme and the subtitle.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setModel(DelegateItemUiModel Model) {
        // Moves the observation to the new model so that its whole-object notifications reach
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DelegateItemUiModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DelegateItemUiModel Model, int fieldId) {
        // Only whole-object notifications mark the row dirty; single-property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under one lock keeps bits set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DelegateItemUiModel Model = mModel;
        long modelFlags = dirtyFlags & 0x3L;
        String colorBg = null;
        // The subtitle is read on either bit. A null model gives null, and that value is applied
        // only when modelFlags is nonzero.
        String modelSubtitle = modelFlags != 0 && Model != null ? Model.getSubtitle() : null;
        long configFlags = dirtyFlags & 0x2L;
        Font fontSmallRegular;
        String colorText;
        if (configFlags != 0) {
            FontStyle fontStyle = Configuration.getFontStyle();
            Color color = Configuration.getColor();
            if (fontStyle != null) {
                fontSmallRegular = fontStyle.getSmallRegular();
            } else {
                fontSmallRegular = null;
            }
            if (color != null) {
                colorText = color.getText();
                // colorBg starts as null, so a null Color leaves both the background and the text
                // color null.
                colorBg = color.getBg();
            } else {
                colorText = null;
            }
        } else {
            colorText = null;
            fontSmallRegular = null;
        }
        // Example: after setModel, dirtyFlags is 0x1, so configFlags is 0 and only the title text
        // is rewritten. After invalidateAll, dirtyFlags is 0x2, which passes both checks.
        if (configFlags != 0) {
            CustomBindings.setBackgroundColor(this.mboundView0, colorBg);
            CustomBindings.setTextColor(this.title, colorText);
            CustomBindings.setFontFamily(this.title, fontSmallRegular);
        }
        if (modelFlags != 0) {
            TextViewBindingAdapter.setText(this.title, modelSubtitle);
        }
    }
    // 0x1L: model changed, 0x2L: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.model; other ids return false and change nothing.
        if (BR.model == variableId) {
            setModel((DelegateItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
