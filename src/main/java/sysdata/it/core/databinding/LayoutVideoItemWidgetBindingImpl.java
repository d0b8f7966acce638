/*
 * Binds the video item layout only to the global Configuration colors and fonts. It has no model
 * variable, so every pass comes from invalidateAll. Each pass takes and clears dirtyFlags under
 * the lock, reads colors and fonts from Configuration, and resets the texts, text colors, card,
 * image and thumbnail with null or 0 values. It then applies fonts, the divider background and the
 * badge tint. setVariable rejects every id.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.VideoItemWidget;

public class LayoutVideoItemWidgetBindingImpl extends LayoutVideoItemWidgetBinding {

    /**
     * The two containers carry ids rather than binding tags, so they are placed in slots 10 and
     * 11, after tagged slots 0 to 9.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.video_preview_container, 10);
        viewIds.put(R.id.video_date_container, 11);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    /**
     * Tagged views that the base class does not expose. The subtitle gets text, color and font,
     * and the divider gets the icon color as background.
     */
    private final TextView subtitleText;

    private final View divider;

    public LayoutVideoItemWidgetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 12 slots: tagged views 0 to 9 plus the two id-mapped containers.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 12, null, viewIds));
    }

    private LayoutVideoItemWidgetBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast takes the view from its slot. A layout whose tags differ would throw
        // ClassCastException here.
        super(bindingComponent, roots[0], 0, (LinearLayout) bindings[3], (LinearLayout) bindings[1], (CardView) bindings[0], (TextView) bindings[6], (LinearLayout) bindings[11], (ImageView) bindings[9], (TextView) bindings[7], (ImageView) bindings[5], (RelativeLayout) bindings[10], (ImageView) bindings[4]);
        // Clears the binding tags that mapBindings used to find each tagged view.
        this.thumbnailContainer.setTag(null);
        this.infoContainer.setTag(null);
        this.cardView.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.divider = (View) bindings[8];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.durationText.setTag(null);
        this.badgeImage.setTag(null);
        this.playButton.setTag(null);
        setRootTag(roots);
        // Schedules the first full bind with bit 0x2.
        this.invalidateAll();
    }

    /**
     * Only 0x2 is ever set, since there is no setter. modelFlag is therefore nonzero only after
     * invalidateAll.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so an invalidateAll during this pass schedules another
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        long modelFlag = dirtyFlags & 0x3L;
        // With only 0x2 ever set, 2 & 3 and 2 & 2 are both 2, so both blocks run together.
        long fontStyleFlag = dirtyFlags & 0x2L;

        Font fontStyleSmallBold = null;
        String colorPtrIcon = null;
        Font fontStyleSmallRegular = null;
        String colorPtrNeutral = null;

        if (fontStyleFlag != 0) {

            FontStyle fontStyle = null;
            Color colorPtr = Configuration.getColor();

            fontStyle = Configuration.getFontStyle();
            // A missing Color or FontStyle leaves its values null, and the later setters receive
            // null.
            if (colorPtr != null) {
                colorPtrIcon = colorPtr.getIcon();
                colorPtrNeutral = colorPtr.getNeutral();
            }
            if (fontStyle != null) {
                fontStyleSmallBold = fontStyle.getSmallBold();
                fontStyleSmallRegular = fontStyle.getSmallRegular();
            }
        }
        // Every pass resets these views to null text and colors, card value 0, image resource 0
        // and a null thumbnail. No data ever flows in here.
        if (modelFlag != 0) {

            CustomBindings.setBackgroundColor(this.thumbnailContainer, null);
            CustomBindings.setBackgroundColor(this.infoContainer, null);

            CustomBindings.bindCardView(this.cardView, 0);


            TextViewBindingAdapter.setText(this.subtitleText, null);

            CustomBindings.setTextColor(this.subtitleText, null);
            TextViewBindingAdapter.setText(this.titleText, null);

            CustomBindings.setTextColor(this.titleText, null);



            CustomBindings.setImageResource(this.thumbnailImage, 0);
            CustomBindings.setImageTint(this.thumbnailImage, null);
            TextViewBindingAdapter.setText(this.durationText, null);
            CustomBindings.setTextColor(this.durationText, null);
            VideoItemWidget.bindThumbnail(this.playButton, null);
        }

        // Runs after the resets in the same pass. The badge tint and divider background are set
        // only here.
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindings.setFont(this.subtitleText, fontStyleSmallBold);
            CustomBindings.setBackgroundColor(this.divider, colorPtrIcon);

            CustomBindings.setFont(this.titleText, fontStyleSmallRegular);
            CustomBindings.setFont(this.durationText, fontStyleSmallRegular);
            CustomBindings.setImageTint(this.badgeImage, colorPtrNeutral);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return 0 != dirtyFlags;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 local fields), so nothing is reported.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id, including a model id, returns false.
        return false;
    }
}
