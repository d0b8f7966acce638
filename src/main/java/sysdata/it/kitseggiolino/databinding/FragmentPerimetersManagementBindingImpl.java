/*
 * Looks up the views of the inflated layout, then colors and sets fonts on two labels and the list
 * from the global Configuration. mapBindings fills nine slots. The private constructor passes
 * eight of them to the parent's fields, keeps the root itself, clears layout tags and calls
 * invalidateAll. That sets dirty bit 0x1 and schedules executeBindings, which reads Configuration
 * once and pushes the values through CustomBindings. No variables or observables exist, so only
 * invalidateAll starts a new pass.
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

public class FragmentPerimetersManagementBindingImpl extends FragmentPerimetersManagementBinding {

    @SuppressLint("UseSparseArrays")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Untagged views are mapped by resource id into slots 4 to 8. Slots 0 to 3 hold tagged
        // views: the root, subtitleText, perimetersList and titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 4);
        sViewsWithIds.put(R.id.perimeters_box, 5);
        sViewsWithIds.put(R.id.modify_perimeter_button, 6);
        sViewsWithIds.put(R.id.activation_perimeter_button, 7);
        sViewsWithIds.put(R.id.add_perimeter_button, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // pending binding updates, one bit each; starts fully dirty
    private long dirtyFlags = -1L;

    public FragmentPerimetersManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, which is the five id-mapped views plus four tagged ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentPerimetersManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: activationButton 7, addButton 8, titleText 3, headerView 4, modifyButton 6,
        // subtitleText 1, perimetersBox 5, perimetersList 2. localFieldCount is 0 because nothing
        // is observed.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[7]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (sysdata.it.core.ui.widget.view.TextHeaderWidget) bindings[4]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // Only the four tagged views get their binding tag cleared; the id-mapped views carry no
        // such tag.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.perimetersList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting exactly 0x1 is enough, because executeBindings tests no other bit.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        sysdata.it.core.repository.disk.FontStyle ui_model_fontStyle = null;
        java.lang.String textTextColor = null;
        java.lang.String recyclerviewBgColor = null;
        sysdata.it.core.repository.disk.Color ui_model_color = null;
        sysdata.it.core.repository.disk.Font ui_model_fontStyle_getSmallRegular = null;

        // A null color leaves both the text color and the placeholder color null. A null font
        // style leaves the font null. Those nulls still reach CustomBindings.
        if ((dirtyFlags & 0x1L) != 0) {

                ui_model_color = sysdata.it.core.repository.disk.Configuration.getColor();
                ui_model_fontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();

                if (ui_model_color != null) {
                    // The placeholder color is used below as the list's background, not as a text
                    // color.
                    recyclerviewBgColor = ui_model_color.getPlaceholder();
                    textTextColor = ui_model_color.getText();
                }
                if (ui_model_fontStyle != null) {
                    ui_model_fontStyle_getSmallRegular = ui_model_fontStyle.getSmallRegular();
                }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // titleText and subtitleText get the same text color and the same small regular font.
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleText, textTextColor);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleText, ui_model_fontStyle_getSmallRegular);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.subtitleText, textTextColor);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.subtitleText, ui_model_fontStyle_getSmallRegular);
            // The list goes through setRecyclerViewBackground rather than the setBackgroundColor
            // helper used for plain views.
            sysdata.it.core.ui.binding.CustomBindings.setRecyclerViewBackground(this.perimetersList, recyclerviewBgColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
