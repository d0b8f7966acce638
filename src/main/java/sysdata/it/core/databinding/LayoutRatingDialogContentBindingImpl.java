/*
 * Binds the rating dialog's content views: the message text comes from the
 * RatingDialogContentUiModel, and the text colors and fonts of the title and message come from the
 * static Configuration. Two dirty bits drive the work: setModel sets 0x1, and invalidateAll, which
 * the constructor calls, sets 0x2. executeBindings consumes both bits in one pass. Every
 * model-driven step tests the mask 0x3, so a configuration refresh on its own also rebinds the
 * message text. The rating bar and both buttons are only located here and get no bound values.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.willy.ratingbar.ScaleRatingBar;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.dialog.model.RatingDialogContentUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public class LayoutRatingDialogContentBindingImpl extends LayoutRatingDialogContentBinding {

    /**
     * Views that have an id but no binding expression, keyed by resource id to their slot in the
     * bindings array; slots 0 to 2 are the tagged container and text views that mapBindings finds
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingBar, 3);
        sViewsWithIds.put(R.id.submitButton, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs; each read and write happens under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public LayoutRatingDialogContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                null, sViewsWithIds));
    }

    private LayoutRatingDialogContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because the layout observes no Observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (SdButtonWidget) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ScaleRatingBar) bindings[3]
            , (SdButtonWidget) bindings[4]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[1]
        );
        this.container.setTag(null);
        this.title.setTag(null);
        this.message.setTag(null);
        // Stores this binding in the root view's tag so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable RatingDialogContentUiModel Model) {
        this.model = Model;
        synchronized (this) {
            // OR keeps a pending 0x2, so an earlier configuration refresh is not lost when a model
            // arrives.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a pending 0x1 is dropped, which is harmless because the
            // model steps test mask 0x3 and that mask includes 0x2.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Snapshots and clears the flags in one locked step, so a setModel arriving mid-pass sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so that the whole pass uses one model even if setModel replaces it meanwhile.
        final RatingDialogContentUiModel Model = this.model;

        String modelMessage = null;
        String textColor = null;
        Font messageFont = null;
        Font titleFont = null;

        // flag 0x2: configuration colors and fonts
        if ((dirtyFlags & 0x2L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // Either Configuration getter may return null; the matching locals then stay null, and
            // null is what reaches the CustomBindings setters.
            if (color != null) {
                textColor = color.getPrimaryTextColor();
            }
            if (fontStyle != null) {
                messageFont = fontStyle.getPrimaryFont();
                titleFont = fontStyle.getTertiaryFont();
            }
        }
        // flag 0x1: model
        if ((dirtyFlags & 0x3L) != 0 && Model != null) {
            // The message view's text is read from the model's getTitleText(); with a null model
            // it stays null, and the title view gets no text from this binding.
            modelMessage = Model.getTitleText();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindings.setTextColor(title, textColor);
            CustomBindings.setFont(title, titleFont);
            CustomBindings.setTextColor(message, textColor);
            CustomBindings.setFont(message, messageFont);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(message, modelMessage);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller learns the variable does not belong to this
        // layout; a value of another type fails the cast with ClassCastException.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.dialog.model.RatingDialogContentUiModel) variable);
            return true;
        }
        return false;
    }
}
