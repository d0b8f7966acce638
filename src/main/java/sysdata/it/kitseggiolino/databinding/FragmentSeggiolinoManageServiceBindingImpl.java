/*
 * Resolves four views of the inflated layout and styles the root container and the title from the
 * global Configuration. mapBindings fills four slots. The private constructor hands them to the
 * parent's fields, clears the tags on the two tagged views and calls invalidateAll. That sets bit
 * 0x2 and schedules executeBindings, which reads color and font style once and passes them to
 * CustomBindings. setViewModel stores the view model without setting a flag or requesting a
 * rebind, so invalidateAll is the only trigger here.
 */
package sysdata.it.kitseggiolino.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.R;

public class FragmentSeggiolinoManageServiceBindingImpl extends FragmentSeggiolinoManageServiceBinding {

    @SuppressLint("UseSparseArrays")
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Untagged views take slots 2 and 3; slots 0 and 1 are the tagged root and title text.
        sViewsWithIds.put(R.id.title_container, 2);
        sViewsWithIds.put(R.id.manage_service_list, 3);
    }

    // pending binding updates, one bit each; starts fully dirty
    private long dirtyFlags = -1L;

    public FragmentSeggiolinoManageServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentSeggiolinoManageServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, mapped from R.id.title_container, becomes footerContainer and slot 3 becomes
        // manageServiceList. localFieldCount is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
        );
        this.rootContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // executeBindings tests only bit 0x2, so this value triggers the full styling pass.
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
    public void setViewModel(@Nullable sysdata.it.kitseggiolino.viewmodel.ManageServiceViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String uiModelSidemenuToolbarBrandBgColor = null;
        sysdata.it.core.repository.disk.Font uiModelFontStyleSmallBold = null;
        java.lang.String uiModelSdButtonColorErrorColor = null;
        sysdata.it.core.repository.disk.FontStyle uiModelFontStyle = null;
        sysdata.it.core.repository.disk.Color uiModelColor = null;
        java.lang.String uiModelColorText = null;

        // A null color leaves all three color strings null, and a null font style leaves the font
        // null; the nulls are still passed on below.
        if ((dirtyFlags & 0x2L) != 0) {

                uiModelColor = sysdata.it.core.repository.disk.Configuration.getColor();
                uiModelFontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();

                if (uiModelColor != null) {
                    uiModelSidemenuToolbarBrandBgColor = uiModelColor.getBg();
                    uiModelSdButtonColorErrorColor = uiModelColor.getPlaceholder();
                    uiModelColorText = uiModelColor.getText();
                }
                if (uiModelFontStyle != null) {
                    uiModelFontStyleSmallBold = uiModelFontStyle.getSmallBold();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootContainer, uiModelSidemenuToolbarBrandBgColor);
            // The title gets the placeholder color as its background, while the container gets the
            // bg color.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.titleText, uiModelSdButtonColorErrorColor);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleText, uiModelColorText);
            // The title also gets the text color and the small bold font, so it takes three of the
            // four styling calls.
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleText, uiModelFontStyleSmallBold);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
