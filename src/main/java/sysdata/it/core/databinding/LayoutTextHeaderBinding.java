/*
 * Declares the binding for a text header layout, exposing its icon view publicly and holding the
 * model a subclass renders.
 */
package sysdata.it.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.TextHeaderUiModel;

public abstract class LayoutTextHeaderBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    /**
     * Null until setModel is called; the binding pass reads it.
     */
    protected TextHeaderUiModel mModel;

    protected LayoutTextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    /**
     * The implementation in this package stores the model and schedules a rebind.
     */
    public abstract void setModel(TextHeaderUiModel model);
}
