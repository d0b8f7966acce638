/*
 * Base binding for a layout that exposes one ImageView, statusImage, and keeps a CarSeatUiModel in
 * mModel for subclasses to fill through setModel.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class LayoutSeatStatusBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView statusImage;
    protected sysdata.it.kitseggiolino.ui.widget.model.CarSeatUiModel mModel;

    protected LayoutSeatStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView statusImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusImage = statusImage;
    }
    /**
     * Implementations store the model and schedule a rebind of the image.
     */
    public abstract void setModel(sysdata.it.kitseggiolino.ui.widget.model.CarSeatUiModel Model);
}
