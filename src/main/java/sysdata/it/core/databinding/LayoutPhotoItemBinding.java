/*
 * Holds the single photo ImageView of a photo item layout, set once in the constructor; this
 * binding declares no model variable.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutPhotoItemBinding extends ViewDataBinding {

    public final ImageView photo;

    protected LayoutPhotoItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
    }
}
