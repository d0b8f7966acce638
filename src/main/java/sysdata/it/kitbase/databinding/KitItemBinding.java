/*
 * Abstract holder for a kit item row that has two ImageViews and a KitItemUiModel variable. The
 * subclass supplies the views through the constructor and implements setModel, which stores the
 * model in mModel and schedules the image update.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.KitItemUiModel;

public abstract class KitItemBinding extends ViewDataBinding {

    /**
     * It stays null until the subclass's setModel assigns it.
     */
    protected KitItemUiModel mModel;

    public final ImageView imageView;
    public final ImageView imageBackground;

    protected KitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, ImageView imageBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.imageBackground = imageBackground;
    }

    public abstract void setModel(KitItemUiModel Model);
}
