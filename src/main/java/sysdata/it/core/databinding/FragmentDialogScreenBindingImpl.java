/*
 * Concrete dialog binding. It casts the mapped views into fields, then in executeBindings applies
 * styling from Configuration and values from DialogUiModel. Pending work is tracked as bits in
 * dirtyFlags: setModel sets 0x1 and invalidateAll sets 0x2. The rebind that ViewDataBinding
 * schedules calls executeBindings, which takes and clears the flags and updates only the groups
 * whose bits are set. The constructor ends with invalidateAll, so the first pass applies
 * everything.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.dialog.model.DialogUiModel;

/**
 * Binding implementation for the dialog screen layout.
 */
public class FragmentDialogScreenBindingImpl extends FragmentDialogScreenBinding {

    private final LinearLayout backgroundLayout;
    private final Space spacer;
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The content box carries no binding expression, so it is found by id and placed at index
        // 8 of the mapped array.
        viewIdMap.put(R.id.dialog_screen_content_box, 8);
    }

    public FragmentDialogScreenBindingImpl(DataBindingComponent component, View root) {
        // mapBindings fills a 9-slot array: indices 0 to 7 come from the layout's binding tags,
        // and index 8 comes from viewIdMap. The private constructor then casts each slot by index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIdMap));
    }

    private FragmentDialogScreenBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root,
                0, (CardView) views[0],
                (ImageView) views[5],
                (LinearLayout) views[8],
                (LinearLayout) views[6],
                (TextView) views[7],
                (LinearLayout) views[2],
                (TextView) views[4]);

        // Clears the tags that were used only to locate views during mapping.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.detailsContainer.setTag(null);
        this.titleText.setTag(null);
        this.iconContainer.setTag(null);
        this.messageText.setTag(null);

        this.backgroundLayout = (LinearLayout) views[1];
        backgroundLayout.setTag(null);
        this.spacer = (Space) views[3];
        spacer.setTag(null);

        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it requests reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void setModel(DialogUiModel model) {
        // The model is stored before the flag is raised so the pass sees the new value, and the OR
        // keeps any pending 0x2 bit.
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment discards a pending 0x1, but nothing is lost: the 0x3 mask in
            // executeBindings also runs the model group whenever 0x2 is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and clearing the flags under the lock means a setModel that arrives during this
        // pass sets bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DialogUiModel model = this.model;
        String customColorWhite = null;
        String linkText = null;
        Font typeface = null;
        String positiveText = null;
        String neutralText = null;
        boolean isCancelable = false;
        boolean isShowProgress = false;
        String footerText = null;
        String negativeText = null;
        String title = null;

        int imageVisibility = 0;
        // Configuration is read only on a full invalidation, and a null Color or FontStyle leaves
        // null values for CustomBindings.
        if ((dirtyFlags & 0x2L) != 0) {
            Color customColor = Configuration.getColor();
            FontStyle customFont = Configuration.getFontStyle();
            customColorWhite = customColor != null ? customColor.getWhite() : null;
            typeface = customFont != null ? customFont.getSmallBold() : null;
        }

        int detailsContainerVisibility = 0;
        // Example: after setModel on a bound instance the flags are 0x1. Since 0x1 & 0x3 is
        // nonzero, this group runs; since 0x1 & 0x2 is zero, the styling groups are skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every text stays null and both booleans stay false, so the image,
            // the spacer and the details container become GONE.
            if (model != null) {
                negativeText = model.getNegativeText();
                isCancelable = model.isCancelable();
                neutralText = model.getNeutralText();
                positiveText = model.getPositiveText();
                title = model.getTitle();
                footerText = model.getFooterText();
                isShowProgress = model.isShowProgress();
                linkText = model.getLinkText();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isCancelable) {
                    // These bits are set only on the local copy and disappear when the pass ends.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isShowProgress) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            imageVisibility = isCancelable ? View.VISIBLE : View.GONE;
            detailsContainerVisibility = isShowProgress ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(imageVisibility);
            CustomBindings.setImage(this.imageView, linkText);
            this.detailsContainer.setVisibility(detailsContainerVisibility);
            CustomBindings.setBackgroundColor(this.detailsContainer, neutralText);
            TextViewBindingAdapter.setText(this.titleText, positiveText);
            CustomBindings.setTextColor(this.titleText, footerText);
            CustomBindings.setBackgroundColor(this.iconContainer, negativeText);
            TextViewBindingAdapter.setText(this.messageText, title);
            CustomBindings.setTextColor(this.messageText, linkText);
            // The spacer follows the image's visibility, so both appear or disappear together.
            this.spacer.setVisibility(imageVisibility);
        }

        // Skipped on a model-only pass, so fonts and background keep whatever the last full pass
        // applied.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setFont(this.titleText, typeface);
            CustomBindings.setFont(this.messageText, typeface);
            CustomBindings.setBackgroundColor(this.backgroundLayout, customColorWhite);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted. Any other id returns false so the caller knows it was not
        // handled, and a value of the wrong type throws ClassCastException.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.dialog.model.DialogUiModel) variable);
            return true;
        }
        return false;
    }
}
