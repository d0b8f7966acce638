/*
 * Declares the image view, the description text and the ImageDescriptionUiModel slot of a kit-car
 * image row. A subclass passes the views in through this constructor and fills them in setModel.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutKitCarImageDescriptionBinding extends ViewDataBinding  {

    /**
     * May be null; the subclass then pushes resource 0 and null text to the views.
     */
    protected sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel model;

    // views for binding
    public final android.widget.ImageView imageView;
    public final android.widget.TextView descriptionText;

    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     */
    protected LayoutKitCarImageDescriptionBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.descriptionText = descriptionText;
    }

    public abstract void setModel(sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel model);

}
