/*
 * Binds a selectable form field layout to a FormFieldUiModel and to the colours and fonts held by
 * Configuration. A long of dirty bits drives the work: bit 0x1 means the model changed and bit 0x2
 * means a full refresh. executeBindings takes a snapshot of these bits and clears them. It then
 * derives extra bits from the model's values and writes only the view properties those bits cover.
 * setModel and invalidateAll only mark bits and call requestRebind, which runs executeBindings
 * later.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.SpinnerItem;

public class LayoutSelectItemFieldBindingImpl extends LayoutSelectItemFieldBinding {

    /**
     * Maps the ids of views that carry no binding tag to their slot in the bindings array; here
     * that is only R.id.items_spinner, placed at slot 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.items_spinner, 5);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2. Every read and write of this field is done inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View divider;

    public LayoutSelectItemFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                            View[] roots) {
        // mapBindings fills a 6-slot array from the tagged views under the roots, and adds the
        // spinner by id using sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }

    private LayoutSelectItemFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                             View[] root, Object[] bindings) {
        // The base type receives slots 4, 3, 5 and 1. Slots 0 and 2, the root layout and the
        // divider, are only needed here and are kept as private fields.
        super(bindingComponent, root[0], 0, (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[3],
                (androidx.appcompat.widget.AppCompatSpinner) bindings[5], (android.widget.TextView) bindings[1]);

        // The binding tags were only needed by mapBindings to locate each view, so they are
        // cleared once the views are captured.
        this.label.setTag(null);
        this.icon.setTag(null);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.caption.setTag(null);

        // setRootTag links the root views to this binding. invalidateAll then queues the first
        // full pass with bit 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(sysdata.it.core.ui.widget.model.FormFieldUiModel<String, SpinnerItem> model) {
        // ORs in bit 0x1 and keeps any bits already pending. Example: right after construction the
        // pending value is 0x2, and setModel raises it to 0x3, so the next pass re-reads both the
        // model and the Configuration values.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x2 alone passes every test in executeBindings: the
            // 0x3 masks and the Configuration reads. Any other pending bit adds nothing to that.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so every change
        // callback is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a bit set by a setter during this
            // pass is kept and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        sysdata.it.core.ui.widget.model.FormFieldUiModel<String, SpinnerItem> model = this.model;

        java.lang.String dividerColorString = null;
        boolean modelPrefixNotNull = false;
        boolean modelIsVisible = false;
        java.lang.String modelPattern = null;
        java.lang.String iconColorString = null;
        java.lang.String modelPrefix = null;
        java.lang.String placeholderColorString = null;
        boolean modelPatternNull = false;
        sysdata.it.core.repository.disk.Font fontStyleSmallBoldFont = null;
        java.lang.String brand2ColorString = null;
        java.lang.String modelErrorText = null;
        java.lang.String textColorString = null;
        java.lang.String captionColorString = null;
        int labelVISIBLEViewGONEModelPrefixNullVISIBLEViewGONE = 0;

        // Configuration is read only on a full refresh. On a model-only change (0x1) the font and
        // tint calls at the end are skipped, and those views keep their current values.
        if ((dirtyFlags & 0x2L) != 0) {


            sysdata.it.core.repository.disk.Color dataBindingUtilGetColorColorObj = sysdata.it.core.repository.disk.Configuration.getColor();
            sysdata.it.core.repository.disk.FontStyle dataBindingUtilGetFontStyleFontStyleObj = sysdata.it.core.repository.disk.Configuration.getFontStyle();


            if (dataBindingUtilGetColorColorObj != null) {
                brand2ColorString = dataBindingUtilGetColorColorObj.getBrand2();
            }
            if (dataBindingUtilGetFontStyleFontStyleObj != null) {
                fontStyleSmallBoldFont = dataBindingUtilGetFontStyleFontStyleObj.getSmallBold();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves every derived value at its default: not visible, and pattern,
            // prefix and error text null.
            if (model != null) {
                modelIsVisible = model.isVisible();
                modelErrorText = model.getErrorText();
                modelPattern = model.getPattern();
                modelPrefix = model.getPrefix();
            }
            // bits 0x10-0x80 record which colour values the model selects
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            modelPatternNull = (modelPattern) == (null);

            modelPrefixNotNull = (modelPrefix) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelPatternNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelPrefixNotNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // The label is GONE when the pattern is null and VISIBLE for any string, including an
            // empty one. A null model therefore hides the label.
            labelVISIBLEViewGONEModelPrefixNullVISIBLEViewGONE = ((modelPatternNull) ? (android.view.View.GONE) : (android.view.View
                    .VISIBLE));
        }
        // Mask 0x70 covers the colour choices made above, and each inner test fetches only the
        // colour that was selected. Example: a visible model with a null prefix sets 0x20 and
        // 0x40, so the icon and text colours are read and the placeholder colour stays null.
        if ((dirtyFlags & 0x70L) != 0) {


            sysdata.it.core.repository.disk.Color dataBindingUtilGetColorColorObj = sysdata.it.core.repository.disk.Configuration.getColor();

            if ((dirtyFlags & 0x10L) != 0) {


                if (dataBindingUtilGetColorColorObj != null) {
                    placeholderColorString = dataBindingUtilGetColorColorObj.getPlaceholder();
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {


                if (dataBindingUtilGetColorColorObj != null) {
                    iconColorString = dataBindingUtilGetColorColorObj.getIcon();
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {


                if (dataBindingUtilGetColorColorObj != null) {
                    textColorString = dataBindingUtilGetColorColorObj.getText();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {


            captionColorString = modelPrefixNotNull ? modelPrefix : textColorString;
            // The divider takes the icon colour when the model is visible and the placeholder
            // colour otherwise. A null model counts as not visible, so it gets the placeholder
            // colour.
            dividerColorString = modelIsVisible ? iconColorString : placeholderColorString;
        }
        if ((dirtyFlags & 0x3L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelPattern);
            this.label.setVisibility(labelVISIBLEViewGONEModelPrefixNullVISIBLEViewGONE);

            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.divider, dividerColorString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, modelErrorText);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.caption,
                    captionColorString);
        }
        // The fonts and the icon tint depend only on Configuration, so they are reapplied only
        // when bit 0x2 was set.
        if ((dirtyFlags & 0x2L) != 0) {


            sysdata.it.core.ui.binding.CustomBindings.setFont(this.label, fontStyleSmallBoldFont);
            sysdata.it.core.ui.binding.CustomBindings.setTint(this.icon, brand2ColorString);
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.caption, fontStyleSmallBoldFont);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable id is accepted. A value of another type fails the cast with a
        // ClassCastException; any other id returns false.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.FormFieldUiModel<String, SpinnerItem>) variable);
            return true;
        }
        return false;
    }
}
