/*
 * Binds a KitServiceUiModel to a row of icon, title and container, and it observes the model:
 * setModel registers it in local field slot 0, and change callbacks arrive through onFieldChange
 * and handleModel. The mask uses 0x1 for a new model or an all-properties notice, 0x2 for a change
 * to the selected property, and 0x4 for invalidateAll. executeBindings reads the checked state,
 * picks one pair of colors from it and applies them along with the title, image and font.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;

public class LayoutKitServiceBindingImpl extends LayoutKitServiceBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public LayoutKitServiceBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Three slots: the container LinearLayout is the root at 0, the title is at 1 and the icon
        // at 2; no view is mapped by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private LayoutKitServiceBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, roots[0], 1
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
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
     * 0x4 is the full-refresh bit: it falls inside both the 0x7 and 0x5 masks and alone gates the
     * font, so this one write redraws everything.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return handleModel((KitServiceUiModel) object, fieldId);
        }
        return false;
    }
    /**
     * A true result tells the base class a rebind is needed. Property ids other than _all and
     * selected return false, so no rebind is scheduled for them.
     */
    private boolean handleModel(KitServiceUiModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(KitServiceUiModel Model) {
        // Stops listening to the previous model and listens to the new one in slot 0; passing null
        // only unregisters.
        updateRegistration(0, Model);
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
        KitServiceUiModel model = this.model;
        String modelTitle = null;
        boolean modelSelected = false;
        int modelImage = 0;
        boolean modelContainsIcons = false;
        Font titlelabelFont = null;
        String defaultBackgroundColor = null;
        String modelSelectedBackgroundColor = null;
        String modelSelectedFontColor = null;
        String modelFontColor = null;
        String iconFontColor = null;
        String containerColor = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null model both booleans stay false, so the unselected branch runs and
                // the container still gets the Configuration secondary color.
                if (model != null) {
                    // isExpanded becomes the third argument of loadIcon, and isChecked decides the
                    // selected state.
                    modelContainsIcons = model.isExpanded();
                    modelSelected = model.isChecked();
                }
            // Example: isChecked false ORs in 0x28, so bit 0x20 reads the secondary color and bit
            // 0x8 the unselected font value, while the 0x40 and 0x10 blocks are skipped.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelSelected) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
            // Title and image are read only for bit 0x1 or 0x4. A selected-only change (mask 0x2)
            // leaves them unread, and the block that writes them is skipped as well.
            if ((dirtyFlags & 0x5L) != 0 && model != null) {
                    modelTitle = model.getTitle();
                    // the icon: the adapter's (battery, link) or the type's default
                    modelImage = model.getOrderIndex();
            }
        }

        // The body font is read only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
                FontStyle fontStyle = Configuration.getFontStyle();
                if (fontStyle != null) {
                    titlelabelFont = fontStyle.getBodyFont();
                }
        }
        // the selection state decides which pair of colors is read
        if ((dirtyFlags & 0x20L) != 0) {
                Color color = Configuration.getColor();
                if (color != null) {
                    defaultBackgroundColor = color.getSecondaryColor();
                }
        }
        if ((dirtyFlags & 0x40L) != 0 && model != null) {
                modelSelectedBackgroundColor = null;
        }
        if ((dirtyFlags & 0x10L) != 0 && model != null) {
                modelSelectedFontColor = null;
        }
        if ((dirtyFlags & 0x8L) != 0 && model != null) {
                modelFontColor = null;
        }
        // When checked, both the icon color and the label color take the selected font value and
        // the container takes the selected background value. When unchecked, they take the plain
        // font value and the Configuration secondary color.
        if ((dirtyFlags & 0x7L) != 0) {
                iconFontColor = modelSelected ? modelSelectedFontColor : modelFontColor;
                containerColor = modelSelected ? modelSelectedBackgroundColor : defaultBackgroundColor;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            CustomBindings.setImageRes(this.icon, modelImage);
            TextViewBindingAdapter.setText(this.title, modelTitle);
        }
        // These three writes run for any of the three bits, so toggling the selection repaints the
        // colors without rewriting the title or the image resource.
        if ((dirtyFlags & 0x7L) != 0) {
            CustomBindings.loadIcon(this.icon, iconFontColor, modelContainsIcons);
            CustomBindings.setLabelText(this.title, iconFontColor);
            CustomBindings.setBackgroundColor(this.container, containerColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            CustomBindings.setLabelFont(this.title, titlelabelFont);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the model id; a value of the wrong type fails the cast.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.KitServiceUiModel) variable);
            return true;
        }
        return false;
    }
}
