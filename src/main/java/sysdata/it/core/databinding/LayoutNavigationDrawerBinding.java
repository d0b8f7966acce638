/*
 * Abstract binding for the navigation drawer layout: two header images, user name and email, a
 * rounded profile image, a scroll view with a progress loader and a relative container, top and
 * bottom layouts, and a RecyclerView menu list, plus a NavigationDrawerUiModel variable. Its
 * constructor only stores these eleven view references. LayoutNavigationDrawerBindingImpl decides
 * which slot of its mapped bindings array feeds each field and writes model and Configuration
 * values into them.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import sysdata.it.core.ui.widget.model.NavigationDrawerUiModel;

public abstract class LayoutNavigationDrawerBinding extends ViewDataBinding {
    // variables
  protected NavigationDrawerUiModel model;
    // views
  public final ImageView avatarImage;
  public final ImageView headerImage;
  public final TextView userName;
  public final TextView userEmail;
  public final RoundedImageView profileImage;
  public final ScrollView menuScroll;
  public final ProgressBar loaderProgress;
  public final RelativeLayout menuContainerLayout;
  public final LinearLayout topLayout;
  public final LinearLayout bottomLayout;
  public final RecyclerView menuList;

    public abstract void setModel(NavigationDrawerUiModel model);


    /**
     * The argument order must match the subclass casts. Several parameters share a type (two
     * ImageViews, two TextViews, two LinearLayouts), so swapping them would still compile and bind
     * the wrong views.
     */
    protected  LayoutNavigationDrawerBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , ImageView headerImage
            , TextView userName
            , TextView userEmail
            , RoundedImageView profileImage
            , ScrollView menuScroll
            , ProgressBar loaderProgress
            , RelativeLayout menuContainerLayout
            , LinearLayout topLayout
            , LinearLayout bottomLayout
            , RecyclerView menuList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.headerImage = headerImage;
        this.userName = userName;
        this.userEmail = userEmail;
        this.profileImage = profileImage;
        this.menuScroll = menuScroll;
        this.loaderProgress = loaderProgress;
        this.menuContainerLayout = menuContainerLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.menuList = menuList;
    }
}
