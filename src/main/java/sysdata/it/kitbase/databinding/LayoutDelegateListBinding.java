/*
 * Declares the views of the delegate list layout, a RecyclerView and two icons, plus the
 * DelegateListUiModel slot. Subclasses pass the three views to the constructor by position and
 * implement setModel, which stores the model for the next binding pass.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.kitbase.ui.widget.model.DelegateListUiModel;

public abstract class LayoutDelegateListBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    protected DelegateListUiModel mModel;
    protected LayoutDelegateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list, ImageView leftIcon, ImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
    public abstract void setModel(DelegateListUiModel Model);
}
