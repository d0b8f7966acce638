/*
 * Styles a layout of a LinearLayout and two TextViews from the app-wide Configuration colors and
 * fonts, with no data variable behind it. Construction finds the views, and invalidateAll then
 * raises the all bit in mDirtyFlags and schedules a pass. executeBindings takes and clears the
 * bits under the lock, reads Configuration.getColor and getFontStyle, and applies a color and the
 * small regular font to the description and the small bold font to the other TextView.
 */
package sysdata.it.kitseggiolino.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;

public class LayoutMapDescriptionBindingImpl extends LayoutMapDescriptionBinding  {

    /**
     * No view needs an id lookup, so mapBindings finds all three views through their binding tags
     * only.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public LayoutMapDescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slots are 0 for the root LinearLayout, 1 for the unnamed TextView and 2 for the
        // description that the base class exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutMapDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local field is observed, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.description.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 has a meaning in this class, so this is the one way to get the
                // views styled; both blocks in executeBindings fire on it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so an invalidateAll that arrives
            // mid-pass raises the bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Font configurationFontStyleSmallRegular = null;
        java.lang.String configurationColorBg = null;
        Font configurationFontStyleSmallBold = null;
        FontStyle configurationFontStyle = null;
        Color configurationColor = null;

        // Configuration is read only here, so a later change to it reaches these views only after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {



                // read Configuration.color
                configurationColor = Configuration.getColor();
                // read Configuration.fontStyle
                configurationFontStyle = Configuration.getFontStyle();


                // A null color or font style leaves the matching local null, and that null is
                // still passed to CustomBindings below.
                if (configurationColor != null) {
                    // read Configuration.color.bg
                    configurationColorBg = configurationColor.getBg();
                }
                if (configurationFontStyle != null) {
                    // read Configuration.fontStyle.smallRegular
                    configurationFontStyleSmallRegular = configurationFontStyle.getSmallRegular();
                    // read Configuration.fontStyle.smallBold
                    configurationFontStyleSmallBold = configurationFontStyle.getSmallBold();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.description, null);
            CustomBindings.setBackground(this.mboundView0, null);
            TextViewBindingAdapter.setText(this.mboundView1, null);
            CustomBindings.setTextColor(this.mboundView1, null);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindings.setTextColor(this.description, configurationColorBg);
            CustomBindings.setFont(this.description, configurationFontStyleSmallRegular);
            CustomBindings.setFont(this.mboundView1, configurationFontStyleSmallBold);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
