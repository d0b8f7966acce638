/*
 * Declares the container, icon and name text views of a manage-service row plus its
 * ManageServiceUiModel slot. The constructor only stores the views it is given, and an
 * implementation of setModel fills them.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutManageServiceItemBinding extends ViewDataBinding  {

    /**
     * Protected so the implementing subclass can store the model and read it while binding.
     */
    protected sysdata.it.core.ui.widget.model.ManageServiceUiModel model;

    // views for binding
    public final android.widget.LinearLayout container;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView nameText;

    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     */
    protected LayoutManageServiceItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , android.widget.ImageView iconView
        , android.widget.TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.nameText = nameText;
    }

    /**
     * Abstract; each concrete binding decides how the model reaches the three views.
     */
    public abstract void setModel(sysdata.it.core.ui.widget.model.ManageServiceUiModel model);

}
