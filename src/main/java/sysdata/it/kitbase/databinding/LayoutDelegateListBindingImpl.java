/*
 * Binds a DelegateListUiModel onto the two icons that flank a list, setting each icon's image
 * resource and whether it is shown. The layout has several root views, so views are mapped from
 * the array of roots and roots[0] serves as the main root. The model is stored but not observed,
 * so only setModel or invalidateAll mark mDirtyFlags and lead executeBindings to refresh the
 * icons.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.ui.widget.model.DelegateListUiModel;

public class LayoutDelegateListBindingImpl extends LayoutDelegateListBinding  {

    private static final SparseIntArray sViewIds;
    static {
        // No views are looked up by id; all three come from the layout's binding tags.
        sViewIds = null;
    }

    public LayoutDelegateListBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewIds));
    }
    private LayoutDelegateListBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Zero observed fields, so changes inside the model are picked up only through setModel.
        super(bindingComponent, roots[0], 0
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[0]
            , (ImageView) bindings[2]
            );
        this.list.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        // Tags every root with this binding, not just the first one.
        setRootTag(roots);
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
    public void setModel(DelegateListUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DelegateListUiModel Model = mModel;
        long modelFlags = dirtyFlags & 0x3L;
        // Starts at View.VISIBLE, which is 0, and becomes View.GONE only when the footer flag is
        // false. A null model falls back to false, so it hides leftIcon.
        int footerVisibility = 0;
        int modelBackIcon;
        int modelArrowIcon;
        int headerVisibility;
        if (modelFlags != 0) {
            boolean modelShowHeader;
            boolean modelShowFooter;
            if (Model != null) {
                modelBackIcon = Model.getBackIcon();
                modelArrowIcon = Model.getArrowIcon();
                modelShowHeader = Model.isShowHeader();
                modelShowFooter = Model.isShowFooter();
            } else {
                modelShowFooter = false;
                modelBackIcon = 0;
                modelArrowIcon = 0;
                modelShowHeader = false;
            }
            if (modelFlags != 0) {
                dirtyFlags |= modelShowHeader ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= modelShowFooter ? 0x8L : 0x4L;
            }
            // Example: with showHeader true and showFooter false, rightIcon becomes VISIBLE and
            // leftIcon becomes GONE.
            headerVisibility = modelShowHeader ? View.VISIBLE : View.GONE;
            if (!modelShowFooter) {
                footerVisibility = View.GONE;
            }
        } else {
            modelBackIcon = 0;
            modelArrowIcon = 0;
            headerVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftIcon.setVisibility(footerVisibility);
            // leftIcon shows the arrow icon and rightIcon shows the back icon; a null model passes
            // resource 0 to both.
            CustomBindings.setSrcRes(this.leftIcon, modelArrowIcon);
            this.rightIcon.setVisibility(headerVisibility);
            CustomBindings.setSrcRes(this.rightIcon, modelBackIcon);
        }
    }
    // 0x1L: model changed, 0x2L: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.model; other ids return false.
        if (BR.model == variableId) {
            setModel((DelegateListUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
