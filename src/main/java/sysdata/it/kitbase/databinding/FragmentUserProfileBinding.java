/*
 * Abstract holder for the user-profile screen's views and its UserProfileUiModel variable. The
 * constructor receives views that the concrete subclass has already located and stores each one in
 * a public final field, so callers reach them directly. setModel is left to the subclass, which
 * also schedules the rebind; getModel only returns what setModel stored.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import sysdata.it.core.ui.widget.model.UserProfileUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setModel; it keeps the Java default of null until then, so
     * getModel can return null.
     */
    protected UserProfileUiModel mModel;

    public final TextView bottomText;
    public final SdButtonWidget deleteUserButton;
    public final LinearLayout fieldsContainer;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final RelativeLayout upperContentLayout;
    public final ImageView userImageBadge;
    public final SdButtonWidget saveButton;
    public final RoundedImageView userImageView;

    /**
     * Views are matched to parameters purely by position from the subclass's casts. Swapping two
     * arguments of the same type, such as the three dividers or the two SdButtonWidgets, would
     * still compile but would wire the wrong view to a field.
     */
    protected FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bottomText, SdButtonWidget deleteUserButton, LinearLayout fieldsContainer,
            View firstDivider, View secondDivider, View thirdDivider,
            RelativeLayout upperContentLayout, ImageView userImageBadge, SdButtonWidget saveButton,
            RoundedImageView userImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.deleteUserButton = deleteUserButton;
        this.fieldsContainer = fieldsContainer;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.upperContentLayout = upperContentLayout;
        this.userImageBadge = userImageBadge;
        this.saveButton = saveButton;
        this.userImageView = userImageView;
    }

    public abstract void setModel(UserProfileUiModel model);
    public UserProfileUiModel getModel() {
        return mModel;
    }
}
