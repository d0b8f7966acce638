/*
 * Renders a TextHeaderUiModel into an icon, a title TextView and a root LinearLayout. Bit 0x1
 * marks a model change and bit 0x2 a full refresh. executeBindings takes a snapshot of the bits
 * and clears them, then reads every model value once. It writes the icon, root and title
 * properties when either bit is set and applies the small bold title font only on a full refresh.
 */
package sysdata.it.core.databinding;

import android.view.View;

import sysdata.it.core.BR;
import sysdata.it.core.ui.widget.model.TextHeaderUiModel;

public class LayoutTextHeaderBindingImpl extends LayoutTextHeaderBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so a binding is pending until the constructor narrows the value
     * to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleView;

    public LayoutTextHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                       View[] roots) {
        // Three tagged slots: 0 is the root layout, 1 the title and 2 the icon.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private LayoutTextHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root,
                                        Object[] bindings) {
        // Only the icon goes to the base type; the root layout and title are kept as private
        // fields because only this class writes them.
        super(bindingComponent, root[0], 0, (android.widget.ImageView) bindings[2]);

        this.icon.setTag(null);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(TextHeaderUiModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORs in bit 0x1 and keeps any pending bits. Example: 0x2 after construction becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x2, which passes both the 0x2 and the 0x3 checks.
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
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the bits under the lock keeps a bit set during this pass for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TextHeaderUiModel model = mModel;

        java.lang.String modelSubtitle = null;
        int modelIsVisibleViewVISIBLEViewGONE = 0;
        boolean modelIsVisible = false;
        sysdata.it.core.repository.disk.FontStyle fontStyleObj = null;
        java.lang.String modelActionLabel = null;
        sysdata.it.core.repository.disk.Font fontStyleSmallBoldFont = null;
        java.lang.String modelDescription = null;
        java.lang.String modelTitle = null;
        int modelIconResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves every string null, the icon resource id at 0 and visibility
            // false.
            if (model != null) {
                modelTitle = model.getTitle();
                modelSubtitle = model.getSubtitle();
                modelDescription = model.getDescription();
                modelActionLabel = model.getActionLabel();
                modelIconResId = model.getIconResId();
                modelIsVisible = model.isVisible();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // A visible model shows the icon, and anything else, including a null model, sets the
            // icon to GONE.
            modelIsVisibleViewVISIBLEViewGONE = ((modelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {


            fontStyleObj = sysdata.it.core.repository.disk.Configuration.getFontStyle();

            // A null FontStyle leaves the font null, and it is passed on as null.
            if (fontStyleObj != null) {
                fontStyleSmallBoldFont = fontStyleObj.getSmallBold();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {


            this.icon.setVisibility(modelIsVisibleViewVISIBLEViewGONE);
            // The resource id 0 from a null model is handed to setImageResource as it is.
            sysdata.it.core.ui.binding.CustomBindings.setImageResource(this.icon, modelIconResId);
            sysdata.it.core.ui.binding.CustomBindings.setTint(this.icon, modelDescription);
            sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootLayout, modelActionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitle);
            sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleView,
                    modelSubtitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {


            // The title font depends only on Configuration, so it is applied only when bit 0x2 was
            // set.
            sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleView, fontStyleSmallBoldFont);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (sysdata.it.core.BR.model == variableId) {
            // Only the model variable id is accepted; any other id returns false.
            setModel((sysdata.it.core.ui.widget.model.TextHeaderUiModel) variable);
            return true;
        }
        return false;
    }
}
