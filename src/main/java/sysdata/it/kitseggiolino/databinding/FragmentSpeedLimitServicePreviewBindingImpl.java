/*
 * Styles the speed-limit service preview from the app-wide Configuration: on each rebind it reads
 * the color set and the font style set, then gives four TextViews a text color and a font. The
 * constructor locates the views with mapBindings, clears their binding tags and calls
 * invalidateAll, so the first rebind runs executeBindings. There are no layout variables. The only
 * dirty bit is 0x1, which invalidateAll sets and executeBindings reads and clears.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public class FragmentSpeedLimitServicePreviewBindingImpl extends FragmentSpeedLimitServicePreviewBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header_container view goes to slot 5, and the constructor hands that slot to the
        // inherited container field; the private headerContainer field is the root view in slot 0.
        sViewsWithIds.put(sysdata.it.kitseggiolino.R.id.header_container, 5);
    }
    // views
    private final android.widget.LinearLayout headerContainer;
    private final android.widget.TextView speedLabel;

    public FragmentSpeedLimitServicePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for a 6-slot array: slot 0 is the root, slots 1 to 4 are tagged TextViews, and slot
        // 5 is the view mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentSpeedLimitServicePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes firstLabel, slot 2 secondLabel and slot 1 thirdLabel, so the label order
        // runs opposite to the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.headerContainer = (android.widget.LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        // speedLabel, in slot 4, stays private to this class and is touched only by
        // executeBindings.
        this.speedLabel = (android.widget.TextView) bindings[4];
        this.speedLabel.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // The flags are copied and zeroed under the lock, so an invalidateAll that arrives
            // after this point sets the bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tmpColorText = null;
        java.lang.String tmpColorBrand2 = null;
        sysdata.it.core.repository.disk.Font tmpAverageTriFont = null;
        sysdata.it.core.repository.disk.Font tmpFont = null;
        sysdata.it.core.repository.disk.Font tmpAverageSimpleFont = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // read config.color
            sysdata.it.core.repository.disk.Color tmpColor = sysdata.it.core.repository.disk.Configuration.getColor();
            // read config.fontStyle
            sysdata.it.core.repository.disk.FontStyle tmpFontStyle = sysdata.it.core.repository.disk.Configuration.getFontStyle();

            // If the color set is null, both color strings stay null, and every label's
            // setTextColor receives null.
            if (tmpColor != null) {
                // read config.color.brand2
                tmpColorBrand2 = tmpColor.getBrand2();
                // read config.color.text
                tmpColorText = tmpColor.getText();
            }
            // If the font style set is null, all three fonts stay null and are passed on as null.
            if (tmpFontStyle != null) {
                // read config.fontStyle.mediumBold
                tmpAverageTriFont = tmpFontStyle.getMediumBold();
                // read config.fontStyle.smallRegular
                tmpFont = tmpFontStyle.getSmallRegular();
                // read config.fontStyle.largeBold
                tmpAverageSimpleFont = tmpFontStyle.getLargeBold();
            }
        }

        // This block tests the same bit as the read block, so views are written only in a pass
        // that just read the configuration; with flags at 0, nothing is touched.
        if ((dirtyFlags & 0x1L) != 0) {
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.speedLabel, tmpColorText);
            // speedLabel and thirdLabel share the mediumBold font, and secondLabel gets
            // smallRegular.
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.speedLabel, tmpAverageTriFont);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.firstLabel, tmpColorText);
            // firstLabel gets largeBold through applyFont, while the other labels go through
            // setFont.
            sysdata.it.core.ui.binding.CustomBindings.applyFont(this.firstLabel, tmpAverageSimpleFont);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.secondLabel, tmpColorText);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.secondLabel, tmpFont);
            // thirdLabel is the only label colored with brand2 rather than the text color.
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.thirdLabel, tmpColorBrand2);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.thirdLabel, tmpAverageTriFont);
        }
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
