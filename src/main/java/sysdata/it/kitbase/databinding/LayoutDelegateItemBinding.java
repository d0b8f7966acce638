/*
 * Declares the two views of a delegate item, a rounded image and a title text, plus the
 * DelegateItemUiModel kept in mModel; subclasses supply the views and implement setModel.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import sysdata.it.kitbase.ui.widget.model.DelegateItemUiModel;

public abstract class LayoutDelegateItemBinding extends ViewDataBinding {
    public final RoundedImageView image;
    public final TextView title;
    protected DelegateItemUiModel mModel;
    protected LayoutDelegateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }
    public abstract void setModel(DelegateItemUiModel Model);
}
