/*
 * Declares the views of a received-delegation row, namely avatar and status images, a rounded
 * photo and four text views, plus the DelegationReceivedUiModel slot. Subclasses implement
 * setModel, which stores the model and schedules a rebind.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import sysdata.it.kitbase.ui.widget.model.DelegationReceivedUiModel;

public abstract class LayoutDelegationReceivedBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView dateText;
    public final RoundedImageView photo;
    public final TextView titleText;
    public final TextView messageText;
    public final ImageView statusIcon;
    protected DelegationReceivedUiModel mModel;
    /**
     * The seven views are assigned by position, so a subclass must pass them in exactly this
     * parameter order.
     */
    protected LayoutDelegationReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, TextView nameText, TextView dateText, RoundedImageView photo, TextView titleText,
        TextView messageText, ImageView statusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.dateText = dateText;
        this.photo = photo;
        this.titleText = titleText;
        this.messageText = messageText;
        this.statusIcon = statusIcon;
    }
    public abstract void setModel(DelegationReceivedUiModel Model);
}
