/*
 * Shows a NavigationDrawerItemUiModel in a drawer row made of a container, an icon, a subtitle and
 * a title. setModel and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings then takes and clears those bits, reads the model once, and pushes text,
 * colors, the icon and visibility to the views through CustomBindings. The subtitle font comes
 * from the global Configuration font style. It is applied only when bit 0x2 is set, so a model
 * change alone leaves the font as it was.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.BR;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;

public class LayoutNotificationDrawerItemBindingImpl extends LayoutNotificationDrawerItemBinding {

    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LayoutNotificationDrawerItemBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views
    ) {
        // The bindings array has 4 slots, and its positions decide the casts in the private
        // constructor below.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 4, null,
                sViewsWithIds));
    }

    private LayoutNotificationDrawerItemBindingImpl(
            DataBindingComponent bindingComponent,
            View[] views,
            Object[] bindings
    ) {
        // Slot 0 is the LinearLayout container, slot 1 the subtitle, slot 2 the icon and slot 3
        // the title; the superclass takes them in the order title, container, icon, subtitle.
        super(bindingComponent, views[0], 0, (TextView) bindings[3],
                (LinearLayout) bindings[0], (ImageView) bindings[2],
                (TextView) bindings[1]);
        this.title.setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(views);
        // Setting the full-rebind bit here makes the first executeBindings pass apply the subtitle
        // font as well as the model values.
        invalidateAll();
    }

    @Override
    public void setModel(NavigationDrawerItemUiModel model) {
        this.model = model;
        synchronized (this) {
            // Only the model bit is ORed in, so a pending 0x2 request is kept rather than
            // replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so other pending bits are dropped. Bit 0x2 alone
            // still passes the 0x3 mask, so the model views are rebound too.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setModel that arrives during the pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        NavigationDrawerItemUiModel model = this.model;
        long modelDirty = dirtyFlags & 0x3L;
        int countVisibility = View.VISIBLE;
        int iconVisibility = View.VISIBLE;
        String modelIconDescription = null;
        String modelContentDescription = null;
        int modelIconResource = 0;
        String modelSubtitle = null;
        String modelSubtitleColor = null;

        if (modelDirty != 0) {
            // With a null model, type stays null and count stays 0. The icon and title are then
            // set to GONE, and every text and color is bound as null.
            NavigationDrawerItemUiModel.NavigationDrawerItemType type = null;
            int count = 0;
            if (model != null) {
                modelIconDescription = model.getHint();
                modelContentDescription = model.getLabel();
                modelIconResource = model.getIconRes();
                modelSubtitle = model.getTitle();
                type = model.getItemType();
                count = model.getPosition();
                modelSubtitleColor = model.getDefaultTextColor();
            }
            // Example: a TEXT_WITH_IMAGE item keeps the icon VISIBLE, while any other type,
            // including null, sets it to GONE so it takes no space.
            boolean withImage = type == NavigationDrawerItemUiModel.NavigationDrawerItemType.TEXT_WITH_IMAGE;
            // The title's visibility follows getPosition: a value of 3 keeps it VISIBLE, while 0
            // or any negative value hides it.
            boolean hasCount = count > 0;
            dirtyFlags |= withImage ? 0x20L : 0x10L;
            dirtyFlags |= hasCount ? 0x8L : 0x4L;
            iconVisibility = withImage ? View.VISIBLE : View.GONE;
            if (!hasCount) {
                countVisibility = View.GONE;
            }
        }

        long styleDirty = dirtyFlags & 0x2L;
        Font subtitleFont = null;
        if (styleDirty != 0) {
            // The font style is read from static configuration at bind time. If it is null,
            // bindFont receives a null Font.
            FontStyle style = Configuration.getFontStyle();
            if (style != null) {
                subtitleFont = style.getSmallBold();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.title.setVisibility(countVisibility);
            // bindTitle receives the whole model, possibly null, rather than one field, so
            // CustomBindings decides what the title shows.
            CustomBindings.bindTitle(this.title, model);
            CustomBindings.bindContentDescription(this.container, modelContentDescription);
            this.icon.setVisibility(iconVisibility);
            CustomBindings.bindIconResource(this.icon, modelIconResource);
            CustomBindings.bindIconContentDescription(this.icon, modelIconDescription);
            TextViewBindingAdapter.setText(this.subtitle, modelSubtitle);
            CustomBindings.bindTextColor(this.subtitle, modelSubtitleColor);
        }
        if (styleDirty != 0) {
            CustomBindings.bindFont(this.subtitle, subtitleFont);
        }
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
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // The superclass was given a local field count of 0, so no observable field is tracked and
        // no field change asks for a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable id is accepted; any other id returns false. A value of another
        // type makes the cast throw a ClassCastException.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel) variable);
            return true;
        }
        return false;
    }
}
