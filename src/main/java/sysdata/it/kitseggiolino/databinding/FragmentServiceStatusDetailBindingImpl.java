/*
 * Resolves seven views of the inflated layout and styles five private labels and the root
 * container from the global Configuration. mapBindings fills the slots. The private constructor
 * passes the button and the root to the parent's fields, keeps the labels, clears the tags and
 * calls invalidateAll. That sets bit 0x1 and schedules executeBindings, which reads color and font
 * style once, then gives every label the text color and either the small bold or the small regular
 * font. Nothing is observed, so only invalidateAll starts another pass.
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

public class FragmentServiceStatusDetailBindingImpl extends FragmentServiceStatusDetailBinding {

    @SuppressLint("UseSparseArrays")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the button is mapped by id, to slot 6; slots 0 to 5 are the tagged root and five
        // labels.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manage_service_button, 6);
    }
    /**
     * The five labels stay private to this class and are reached only by the styling pass; callers
     * get only the button and root.
     */
    @NonNull
    private final android.widget.TextView firstLabel;
    @NonNull
    private final android.widget.TextView secondLabel;
    @NonNull
    private final android.widget.TextView thirdLabel;
    @NonNull
    private final android.widget.TextView fourthLabel;
    @NonNull
    private final android.widget.TextView fifthLabel;

    // pending binding updates, one bit each; starts fully dirty
    private long dirtyFlags = -1L;

    public FragmentServiceStatusDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentServiceStatusDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed; slot 6 becomes manageButton and slot 0
        // rootContainer.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
        );
        this.firstLabel = (android.widget.TextView) bindings[1];
        this.firstLabel.setTag(null);
        this.secondLabel = (android.widget.TextView) bindings[2];
        this.secondLabel.setTag(null);
        this.thirdLabel = (android.widget.TextView) bindings[3];
        this.thirdLabel.setTag(null);
        this.fourthLabel = (android.widget.TextView) bindings[4];
        this.fourthLabel.setTag(null);
        this.fifthLabel = (android.widget.TextView) bindings[5];
        this.fifthLabel.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // executeBindings tests only bit 0x1, so this value triggers the full styling pass.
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
        // The flags are read and cleared atomically, so a invalidateAll during the pass schedules
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        sysdata.it.core.repository.disk.FontStyle uiModelFontStyle = null;
        sysdata.it.core.repository.disk.Color uiModelColor = null;
        java.lang.String uiModelSidemenuToolbarBrandBgColor = null;
        sysdata.it.core.repository.disk.Font uiModelFontStyleSmallRegular = null;
        sysdata.it.core.repository.disk.Font uiModelFontStyleSmallBold = null;
        java.lang.String uiModelColorText = null;

        // A null font style leaves both fonts null and a null color leaves both color strings
        // null; the nulls are still handed to CustomBindings.
        if ((dirtyFlags & 0x1L) != 0) {

                uiModelFontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();
                uiModelColor = sysdata.it.core.repository.disk.Configuration.getColor();

                if (uiModelFontStyle != null) {
                    uiModelFontStyleSmallRegular = uiModelFontStyle.getSmallRegular();
                    uiModelFontStyleSmallBold = uiModelFontStyle.getSmallBold();
                }
                if (uiModelColor != null) {
                    uiModelColorText = uiModelColor.getText();
                    uiModelSidemenuToolbarBrandBgColor = uiModelColor.getBg();
                }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Every label gets the same text color. The first, second and fourth labels get the
            // small bold font; the third and fifth get the small regular font.
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.firstLabel, uiModelColorText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.firstLabel, uiModelFontStyleSmallBold);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.secondLabel, uiModelColorText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.secondLabel, uiModelFontStyleSmallBold);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.thirdLabel, uiModelColorText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.thirdLabel, uiModelFontStyleSmallRegular);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.fourthLabel, uiModelColorText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.fourthLabel, uiModelFontStyleSmallBold);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.fifthLabel, uiModelColorText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.fifthLabel, uiModelFontStyleSmallRegular);
            // The root container's background uses the configured bg color.
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootContainer, uiModelSidemenuToolbarBrandBgColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
