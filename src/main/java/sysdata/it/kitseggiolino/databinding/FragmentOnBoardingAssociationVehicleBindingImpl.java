/*
 * Resolves the views of the inflated layout into an index-ordered array and styles them from the
 * global Configuration. The public constructor calls mapBindings to fill eight slots. The private
 * constructor hands those slots to the parent's fields and clears the layout tags, then
 * invalidateAll sets the single dirty bit and schedules a rebind. executeBindings consumes that
 * bit later. It applies the configured background color to two containers and a small bold font to
 * one text view. No variable or observable is bound, so a new pass comes only from invalidateAll.
 */
package sysdata.it.kitseggiolino.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationVehicleBindingImpl extends FragmentOnBoardingAssociationVehicleBinding {

    @SuppressLint("UseSparseArrays")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are placed by resource id into slots 3 to 7. Slots 0 to 2
        // are the views that carry layout binding tags: the root, rootContainer and textView4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepContainer, 3);
        sViewsWithIds.put(R.id.onBoardingAssociationVehicle, 4);
        sViewsWithIds.put(R.id.onBoardingAssociationPlate, 5);
        sViewsWithIds.put(R.id.buttonSaveVehicle, 6);
        sViewsWithIds.put(R.id.button, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView textView4;

    // pending binding updates, one bit each; starts fully dirty
    private long dirtyFlags = -1L;

    public FragmentOnBoardingAssociationVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers slots 0 to 7, meaning three tagged views plus five id-mapped
        // ones; there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentOnBoardingAssociationVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is registered. Slot 7 (R.id.button)
        // becomes primaryButton and slot 6 (R.id.buttonSaveVehicle) becomes secondaryButton, so
        // the slot order here decides which field points at which view.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[7]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (sysdata.it.core.ui.widget.view.EditTextField) bindings[5]
            , (sysdata.it.core.ui.widget.view.EditTextField) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tagged views carry binding tag strings from the layout; each tag is cleared once its
        // view has been captured into a field.
        this.rootLayout.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[2];
        this.textView4.setTag(null);
        this.rootContainer.setTag(null);
        // Stores this binding on the root view, so the library can return the existing binding for
        // that root instead of creating another.
        setRootTag(root);
        // Replaces the initial -1 with bit 0x1 and schedules the first executeBindings pass, which
        // applies the configured colors and font.
        invalidateAll();
    }

    /**
     * The flag is written under the lock that executeBindings also uses to read and clear it.
     * Calling this after Configuration has changed restyles all three views on the next pass.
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

    /**
     * Returns false for every field id, because no observable is registered and no change
     * notification can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. A invalidateAll that arrives during the pass
        // sets them again and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textBgColor = null;
        sysdata.it.core.repository.disk.FontStyle ui_model_fontStyle = null;
        sysdata.it.core.repository.disk.Color ui_model_color = null;
        sysdata.it.core.repository.disk.Font ui_model_fontStyle_getSmallBold = null;

        // Configuration is read only when bit 0x1 is set. A null color or font style leaves the
        // matching local null, and that null is still handed to CustomBindings below.
        if ((dirtyFlags & 0x1L) != 0) {

                ui_model_fontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();
                ui_model_color = sysdata.it.core.repository.disk.Configuration.getColor();

                if (ui_model_fontStyle != null) {
                    ui_model_fontStyle_getSmallBold = ui_model_fontStyle.getSmallBold();
                }
                if (ui_model_color != null) {
                    textBgColor = ui_model_color.getBg();
                }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // rootLayout and rootContainer receive the same bg color string, read once above.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootLayout, textBgColor);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.textView4, ui_model_fontStyle_getSmallBold);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootContainer, textBgColor);
        }
    }

    /**
     * Returns false for any id, since this layout has no variable that can be set through this
     * path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
