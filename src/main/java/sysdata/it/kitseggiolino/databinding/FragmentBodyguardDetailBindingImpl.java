/*
 * Binds the views of the bodyguard detail layout and styles them with colors and fonts read from
 * the static Configuration. The public constructor maps the root's view tree into an 11-slot
 * array. The private constructor hands those slots to the superclass fields, keeps three more
 * views privately, then calls invalidateAll to set the single dirty bit and schedule a rebind.
 * executeBindings reads Color and FontStyle once per pass and pushes the values through
 * CustomBindings. Within this class only invalidateAll sets the bit, because no variables or
 * observables are accepted.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.ui.widget.view.TextHeaderWidget;
import sysdata.it.kitseggiolino.R;

public class FragmentBodyguardDetailBindingImpl extends FragmentBodyguardDetailBinding  {

    /**
     * Maps the layout ids of views that carry no binding tag to their slots in the mapBindings
     * array. The recharge button, header widget and history list go to slots 8, 9 and 10, after
     * the tagged views in slots 0 to 7.
     */
    private static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        viewIdIndices.put(R.id.recharge_button, 8);
        viewIdIndices.put(R.id.text_header_view, 9);
        viewIdIndices.put(R.id.historical_list, 10);
    }
    /**
     * Bit 0 means the configuration styling must be reapplied. The field starts with every bit
     * set, but the constructor's invalidateAll overwrites it with exactly 1.
     */
    private long dirtyFlags = -1L;
    private final View headerSeparatorView;
    private final View footerSeparatorView;
    private final TextView titleLabel;

    public FragmentBodyguardDetailBindingImpl(DataBindingComponent __bindingComponent, View __root) {
        // A length of 11 covers slots 0 to 10, and the null argument means the layout has no
        // included bindings.
        this(__bindingComponent, __root, ViewDataBinding.mapBindings(__bindingComponent, __root, 11, null, viewIdIndices));
    }

    private FragmentBodyguardDetailBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __rootViewChildren) {
        // The local field count is 0 because nothing observable is tracked. Each cast must match
        // its slot: slot 0 is the root LinearLayout passed as container, and slot 2 is the footer
        // text.
        super(__bindingComponent, __root, 0, (TextView) __rootViewChildren[5], (TextView) __rootViewChildren[6],
                (RecyclerView) __rootViewChildren[10], (TextView) __rootViewChildren[7],
                (SdButtonWidget) __rootViewChildren[8], (LinearLayout) __rootViewChildren[0],
                (TextHeaderWidget) __rootViewChildren[9], (TextView) __rootViewChildren[2]);
        // Clears the tags that mapBindings used to locate these views. Views found by id through
        // viewIdIndices are left as they are.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.headerSeparatorView = (View) __rootViewChildren[1];
        this.headerSeparatorView.setTag(null);
        this.footerSeparatorView = (View) __rootViewChildren[3];
        this.footerSeparatorView.setTag(null);
        this.titleLabel = (TextView) __rootViewChildren[4];
        this.titleLabel.setTag(null);
        this.emptyText.setTag(null);
        this.container.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(__root);
        // Comes last so every view field is already assigned before the scheduled pass reads them.
        invalidateAll();
    }

    /**
     * Replaces the flags with the configuration bit rather than OR-ing it in, which is the same as
     * marking everything when there is only one bit. requestRebind then has executeBindings run on
     * a later pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Clears the flags under the lock before reading Configuration. A invalidateAll call made during
     * the pass sets its bit again and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Isolates bit 0. With flags 1 every view below is restyled; with flags 0 Configuration is
        // neither read nor applied.
        long configurationDirty = dirtyFlags & 1L;
        String primaryTextColor = null;
        String dividerColor;
        String secondaryTextColor;
        Font primaryFont;
        Font secondaryFont;
        String backgroundColor;
        if (configurationDirty != 0L) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // A null Color leaves all four colors null, and a null FontStyle leaves both fonts
            // null; those nulls are still passed to CustomBindings.
            if (color != null) {
                backgroundColor = color.getBackgroundColor();
                dividerColor = color.getDividerColor();
                primaryTextColor = color.getPrimaryTextColor();
                secondaryTextColor = color.getSecondaryTextColor();
            } else {
                secondaryTextColor = null;
                backgroundColor = null;
                dividerColor = null;
                primaryTextColor = null;
            }
            if (fontStyle != null) {
                secondaryFont = fontStyle.getSecondaryFont();
                primaryFont = fontStyle.getPrimaryFont();
            } else {
                primaryFont = null;
                secondaryFont = null;
            }
        } else {
            secondaryTextColor = null;
            primaryFont = null;
            secondaryFont = null;
            dividerColor = null;
            backgroundColor = null;
        }
        // Title, title label and footer share the primary color and font; subtitle and empty text
        // share the secondary ones; both separators take the divider color and the container takes
        // the background color.
        if (configurationDirty != 0L) {
            CustomBindings.setTextColor(this.title, primaryTextColor);
            CustomBindings.setFont(this.title, primaryFont);
            CustomBindings.setTextColor(this.subtitle, secondaryTextColor);
            CustomBindings.setFont(this.subtitle, secondaryFont);
            CustomBindings.setBackgroundColor(this.headerSeparatorView, dividerColor);
            CustomBindings.setBackgroundColor(this.footerSeparatorView, dividerColor);
            CustomBindings.setTextColor(this.titleLabel, primaryTextColor);
            CustomBindings.setFont(this.titleLabel, primaryFont);
            CustomBindings.setTextColor(this.emptyText, secondaryTextColor);
            CustomBindings.setFont(this.emptyText, secondaryFont);
            CustomBindings.setBackgroundColor(this.container, backgroundColor);
            CustomBindings.setTextColor(this.footerText, primaryTextColor);
            CustomBindings.setFont(this.footerText, primaryFont);
        }
    }

    /**
     * Returns true while any bit is set, for example after invalidateAll and before the pass that
     * clears it.
     */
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
     * No observable fields are registered, so every id falls through to the default and no change
     * is reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingVariableFieldIndex) {
        switch(localFieldId) {
            default: return false;
        }
    }

    /**
     * Accepts no variable; returning false reports that the id is unknown to this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
