/*
 * Binds an FAQ question row from a FaqQuestionUiModel and from the static Configuration styles.
 * setModel marks bit 0x1 and invalidateAll sets bit 0x2; both only request a rebind.
 * executeBindings later takes and clears the bits under the lock. Model values are applied when
 * either bit is set, but the two fonts and the separator color from Configuration are applied only
 * on a full rebind. All six slots come from a multi-root layout and are found by tag.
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
import sysdata.it.core.ui.widget.model.FaqQuestionUiModel;
import sysdata.it.kitseggiolino.BR;

public class LayoutFaqQuestionItemBindingImpl extends LayoutFaqQuestionItemBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // views for binding
    private final android.widget.LinearLayout rootLayout;
    /**
     * Not driven by the model; only its background, taken from the placeholder color, is bound.
     */
    private final android.view.View separatorView;

    // 0x1: model changed, 0x2: full rebind
    private long dirtyFlags = -1;
    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public LayoutFaqQuestionItemBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // Six slots, 0 to 5, are mapped, and the private constructor casts each one to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutFaqQuestionItemBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 1 is the container, 3 the icon, 5 the question text and 2 the answer text. Slot 0
        // is the outer layout and 4 is the separator.
        super(bindingComponent, root[0], 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.questionText.setTag(null);
        this.answerText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separatorView = (android.view.View) bindings[4];
        this.separatorView.setTag(null);
        setRootTag(root);
        // This comes last, so the first pass runs with bit 0x2 and fills every view, fonts
        // included.
        invalidateAll();
    }


    @Override
    public void setModel(sysdata.it.core.ui.widget.model.FaqQuestionUiModel model) {
        this.model = model;
        synchronized(this) {
            // OR keeps a pending full rebind intact.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, which the 0x3 mask in executeBindings makes
                // harmless.
                dirtyFlags = 0x2L;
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
        // No local fields are observed, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under one lock, so bits set by a concurrent setModel carry
        // over to the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FaqQuestionUiModel model = this.model;
        long modelDirtyFlags = 0x3L & dirtyFlags;
        Font fontStyleSmallRegular = null;
        String modelBodyColor;
        String modelQuestion;
        String modelAnswer;
        String modelIconTint;
        String modelBackgroundColor;
        String modelTitleColor;
        int modelIconRes;
        // Without dirty bits the model is not read at all. A null model gives nulls and resource
        // 0, which clear the views when they are applied below.
        if (modelDirtyFlags != 0 && model != null) {
            modelBodyColor = model.getBodyColor();
            modelQuestion = model.getQuestion();
            modelAnswer = model.getAnswer();
            modelIconTint = model.getIconTint();
            modelBackgroundColor = model.getBackgroundColor();
            modelTitleColor = model.getTitleColor();
            modelIconRes = model.getIconRes();
        } else {
            modelIconRes = 0;
            modelBodyColor = null;
            modelQuestion = null;
            modelAnswer = null;
            modelIconTint = null;
            modelBackgroundColor = null;
            modelTitleColor = null;
        }
        long configDirtyFlags = dirtyFlags & 0x2L;
        String colorPlaceholder;
        Font fontStyleSmallBold;
        // When fontStyle is null, fontStyleSmallRegular keeps its null initializer and
        // fontStyleSmallBold is set to null, so both fonts end up null.
        if (configDirtyFlags != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            colorPlaceholder = color != null ? color.getPlaceholder() : null;
            if (fontStyle != null) {
                fontStyleSmallRegular = fontStyle.getSmallRegular();
                fontStyleSmallBold = fontStyle.getSmallBold();
            } else {
                fontStyleSmallBold = null;
            }
        } else {
            colorPlaceholder = null;
            fontStyleSmallBold = null;
        }
        // As coded, titleColor sets the container background and bodyColor the background of
        // questionText. The answer goes into questionText through bindText and the question into
        // answerText through setText, and iconTint colors the icon and both texts.
        if (modelDirtyFlags != 0) {
            CustomBindings.setBackgroundColor(this.container, modelTitleColor);
            CustomBindings.setImageResource(this.iconView, modelIconRes);
            CustomBindings.setImageTint(this.iconView, modelIconTint);
            CustomBindings.setBackgroundColor(this.questionText, modelBodyColor);
            CustomBindings.bindText(this.questionText, modelAnswer);
            CustomBindings.setTextColor(this.questionText, modelIconTint);
            TextViewBindingAdapter.setText(this.answerText, modelQuestion);
            CustomBindings.setTextColor(this.answerText, modelIconTint);
        }
        // This runs only on a full rebind, so setModel alone never reapplies the fonts.
        if (configDirtyFlags != 0) {
            CustomBindings.setFont(this.questionText, fontStyleSmallRegular);
            CustomBindings.setFont(this.answerText, fontStyleSmallBold);
            CustomBindings.setBackgroundColor(this.separatorView, colorPlaceholder);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model id is accepted, and a wrongly typed value fails the cast with
        // ClassCastException.
        if (sysdata.it.kitseggiolino.BR.model != variableId) {
            return false;
        }
        setModel((sysdata.it.core.ui.widget.model.FaqQuestionUiModel) variable);
        return true;
    }
}
