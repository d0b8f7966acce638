/*
 * Fills the navigation drawer from a NavigationDrawerUiModel and from the shared Configuration
 * colors and font style. setModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings
 * reads the model for either bit but reads Configuration only for 0x2, and it applies the two
 * groups of writes separately. As a result, name and email follow every model change, while
 * colors, fonts and the values passed to loadImage, loadAvatar and the menu backgrounds are
 * refreshed only on a full invalidation.
 */
package sysdata.it.core.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import sysdata.it.core.BR;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.model.NavigationDrawerUiModel;

public class LayoutNavigationDrawerBindingImpl extends LayoutNavigationDrawerBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 10 to 12 hold the loader container, the loader and the menu scroll view; they have
        // no expressions and are located by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_loader_container, 10);
        sViewsWithIds.put(R.id.menu_loader, 11);
        sViewsWithIds.put(R.id.menu_container, 12);
    }

    // views
    private final FrameLayout root;
    private final LinearLayout menuLayout;
    public LayoutNavigationDrawerBindingImpl(DataBindingComponent bindingComponent, View root1) {
        // Thirteen slots: the root FrameLayout at 0, the inner menu LinearLayout at 1, the bound
        // views at 2 to 9, and the id-mapped views at 10 to 12.
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 13, null, sViewsWithIds));
    }

    private LayoutNavigationDrawerBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // The slots are not in field order: userName comes from 9 but userEmail from 4, and
        // topLayout comes from 6 but bottomLayout from 2. Any change to the layout order means
        // updating these casts.
        super(bindingComponent, root1, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (RoundedImageView) bindings[3]
                , (ScrollView) bindings[12]
                , (ProgressBar) bindings[11]
                , (RelativeLayout) bindings[10]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[5]
        );
        this.avatarImage.setTag(null);
        this.headerImage.setTag(null);
        this.userName.setTag(null);
        this.userEmail.setTag(null);
        this.profileImage.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // menuLayout is kept in a private field, and its only write is the header-color background
        // below.
        this.menuLayout = (LinearLayout) bindings[1];
        this.menuLayout.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.menuList.setTag(null);
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the all-ones initial mask with 0x2, so both the model group and the Configuration
     * group run on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(NavigationDrawerUiModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationDrawerUiModel model = this.model;
        String modelBottomBgColor = null;
        String modelEmail = null;
        String modelHeaderImage = null;
        int modelResDefAvatar = 0;
        Font userEmaillabelFont = null;
        Font userNamelabelFont = null;
        int modelResDefProfile = 0;
        String modelFontColor = null;
        String modelName = null;
        String colorPrimary = null;
        String colorHeader = null;
        String colorFont = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the name and email stay null and both image resources stay 0.
                if (model != null) {
                    modelEmail = model.getEmail();
                    modelBottomBgColor = null;
                    // The name shown in userName comes from getHeaderTitle.
                    modelName = model.getHeaderTitle();
                    modelResDefAvatar = 0;
                    modelResDefProfile = 0;
                    modelHeaderImage = null;
                    modelFontColor = null;
                }
        }

        // Both Configuration objects are read once per full refresh. A null Color leaves all three
        // colors null and a null FontStyle leaves both fonts null, independently of each other.
        if ((dirtyFlags & 0x2L) != 0) {
                Color color = Configuration.getColor();
                FontStyle fontStyle = Configuration.getFontStyle();
                if (color != null) {
                    colorPrimary = color.getPrimaryColor();
                    colorHeader = color.getHeaderColor();
                    colorFont = color.getFontColor();
                }
                if (fontStyle != null) {
                    // Email uses the subtitle font and name uses the title font.
                    userEmaillabelFont = fontStyle.getSubtitleFont();
                    userNamelabelFont = fontStyle.getTitleFont();
                }
        }

        // The model group writes the image resources, the name, the email, the email label value
        // and the top and bottom backgrounds, for bit 0x1 or 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindings.setImageRes(this.avatarImage, modelResDefAvatar);
            CustomBindings.setImageRes(this.headerImage, modelResDefProfile);
            TextViewBindingAdapter.setText(this.userName, modelName);
            TextViewBindingAdapter.setText(this.userEmail, modelEmail);
            CustomBindings.setLabelText(this.userEmail, modelFontColor);
            CustomBindings.setLayoutBackground(this.topLayout, modelHeaderImage);
            CustomBindings.setLayoutBackground(this.bottomLayout, modelBottomBgColor);
        }
        // Example: after construction the mask is 0x2 and both groups run; a later setModel leaves
        // 0x1, so only the group above reruns and the earlier colors and fonts stay.
        if ((dirtyFlags & 0x2L) != 0) {
            // colorFont goes to loadImage on both images and to the name label, colorPrimary goes
            // to loadAvatar and the list background, and colorHeader goes to the menuLayout
            // background.
            CustomBindings.loadImage(this.avatarImage, colorFont);
            CustomBindings.loadImage(this.headerImage, colorFont);
            CustomBindings.setLabelText(this.userName, colorFont);
            CustomBindings.setLabelFont(this.userName, userNamelabelFont);
            CustomBindings.setLabelFont(this.userEmail, userEmaillabelFont);
            CustomBindings.loadAvatar(this.profileImage, colorPrimary);
            CustomBindings.setLayoutBackground(this.menuLayout, colorHeader);
            CustomBindings.setListBackground(this.menuList, colorPrimary);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the model id; any other id returns false.
        if (sysdata.it.core.BR.model == variableId) {
            setModel((sysdata.it.core.ui.widget.model.NavigationDrawerUiModel) variable);
            return true;
        }
        return false;
    }
}
