/*
 * Styles the battery-setting onboarding screen from Configuration: the background color goes on
 * the root and the content layout, the text color tints the battery image, and the small bold font
 * goes on the status text. The constructor resolves seven views, clears the tags of the four it
 * styles and calls invalidateAll. That sets flag 0x1 and requests a rebind. executeBindings copies
 * and clears the flags under the lock, then reads Configuration once per pass.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentOnBoardingAssociationBatterySettingBindingImpl extends FragmentOnBoardingAssociationBatterySettingBinding  {

    /**
     * Slots 4 to 6 are located by id. They become stepContainer, confirmButton and settingButton,
     * and none of them is styled here.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.stepContainer, 4);
        viewIdIndexes.put(R.id.setting_button, 5);
        viewIdIndexes.put(R.id.button, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    private final android.widget.TextView statusText;

    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentOnBoardingAssociationBatterySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the size of the bindings array, with indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
    }
    private FragmentOnBoardingAssociationBatterySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange never marks this binding
        // dirty.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Only the tag-located views that executeBindings styles are cleared. The id-mapped
        // buttons and step container keep their tags.
        this.batteryImage.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // This call comes last because the scheduled pass reads every view field assigned above.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit executeBindings tests.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still pending.
            if (mDirtyFlags != 0) {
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
        // Copy and clear under the lock, so a invalidateAll during the pass leads to another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textColor = null;
        String bgColor = null;
        Font smallBoldFont = null;

        if ((dirtyFlags & 0x1L) != 0) {
            FontStyle fontStyle = Configuration.getFontStyle();
            Color color = Configuration.getColor();
            // If fontStyle is null, smallBoldFont stays null and is still passed to setFont.
            smallBoldFont = fontStyle != null ? fontStyle.getSmallBold() : null;
            // If color is null, textColor and bgColor stay null and are passed on unchanged.
            if (color != null) {
                textColor = color.getText();
                bgColor = color.getBg();
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The text color is applied as the image tint through setImageColor, not as a text
            // color.
            CustomBindings.setImageColor(this.batteryImage, textColor);
            CustomBindings.setBackgroundColor(this.rootView, bgColor);
            CustomBindings.setFont(this.statusText, smallBoldFont);
            CustomBindings.setBackgroundColor(this.contentLayout, bgColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // It returns false for every id, because no variables are declared.
        return false;
    }
}
