/*
 * Declares the views of a sent-delegation row, namely a date text, avatar and status images and a
 * status text, plus the DelegationSentUiModel slot. Subclasses hand the four views to the
 * constructor by position and implement setModel to store the model and request a rebind.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.kitbase.ui.widget.model.DelegationSentUiModel;

public abstract class LayoutDelegationSentBinding extends ViewDataBinding {
    public final TextView dateText;
    public final ImageView avatarImage;
    public final ImageView statusIcon;
    public final TextView statusText;
    protected DelegationSentUiModel mModel;
    protected LayoutDelegationSentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dateText, ImageView avatarImage, ImageView statusIcon, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }
    public abstract void setModel(DelegationSentUiModel Model);
}
