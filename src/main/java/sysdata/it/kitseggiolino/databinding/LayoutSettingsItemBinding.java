/*
 * Base binding for a settings row that exposes its LinearLayout, icon and title to callers and
 * keeps the SettingsUiModel in mModel, which subclasses set through setModel.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class LayoutSettingsItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    protected sysdata.it.kitseggiolino.ui.widget.model.SettingsUiModel mModel;

    protected LayoutSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root
        , android.widget.ImageView icon
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
    /**
     * Implementations store the model and schedule a rebind of the row.
     */
    public abstract void setModel(sysdata.it.kitseggiolino.ui.widget.model.SettingsUiModel Model);
}
