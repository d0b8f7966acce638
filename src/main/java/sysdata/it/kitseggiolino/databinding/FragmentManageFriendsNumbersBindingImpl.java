/*
 * Applies Configuration colors and fonts to the manage-friends-numbers screen. The constructor
 * resolves eight views, clears the tags of the six it styles and calls invalidateAll, which sets
 * flag 0x1 and requests a rebind. executeBindings copies and clears the flags under the lock,
 * reads Configuration once, and hands the colors and fonts to CustomBindings. There are no
 * variables and no observed fields, so a later Configuration change appears only after another
 * invalidateAll.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.kitseggiolino.R;

public class FragmentManageFriendsNumbersBindingImpl extends FragmentManageFriendsNumbersBinding  {

    /**
     * Slots 6 and 7 are located by id rather than by tag. The constructor passes them on as
     * contactsIcon and addButton.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.no_contacts_selected, 6);
        viewIdIndexes.put(R.id.buttonChooseFromContacts, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * This view is not exposed by the superclass. It is kept here only so executeBindings can set
     * its font.
     */
    private final android.widget.TextView noContactsLabel;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentManageFriendsNumbersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 is the size of the bindings array, with indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }
    private FragmentManageFriendsNumbersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, for example bindings[7] becomes
        // addButton and bindings[5] becomes numbersList.
        super(bindingComponent, root, 0
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the tag-located views that executeBindings styles are cleared. addButton and
        // contactsIcon were found by id and keep their tags.
        this.rootView.setTag(null);
        this.noContactsLabel = (android.widget.TextView) bindings[4];
        this.noContactsLabel.setTag(null);
        this.numbersList.setTag(null);
        this.container.setTag(null);
        this.emptyLabel.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // This call comes last because the scheduled pass reads every view field assigned above.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit executeBindings tests, so setting it restyles all six views.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a invalidateAll during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String brand2Color = null;
        String placeholderColor = null;
        String neutralColor = null;
        Font mediumBoldFont = null;
        Font smallBoldFont = null;

        // Configuration is read fresh on each pass. Nothing here observes it.
        if ((dirtyFlags & 0x1L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // If color is null, all three colors stay null and are passed on unchanged. Likewise,
            // both fonts stay null when fontStyle is null.
            if (color != null) {
                brand2Color = color.getBrand2();
                placeholderColor = color.getPlaceholder();
                neutralColor = color.getNeutral();
            }
            if (fontStyle != null) {
                mediumBoldFont = fontStyle.getMediumBold();
                smallBoldFont = fontStyle.getSmallBold();
            }
        }
        // neutralColor is used twice, as the root background and as the emptyLabel text color.
        // placeholderColor tints both numbersList and the footer background.
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.setBackgroundColor(this.rootView, neutralColor);
            CustomBindings.setFont(this.noContactsLabel, smallBoldFont);
            CustomBindings.setRecyclerViewColor(this.numbersList, placeholderColor);
            CustomBindings.setBackgroundColor(this.container, brand2Color);
            CustomBindings.setTextColor(this.emptyLabel, neutralColor);
            CustomBindings.setFont(this.emptyLabel, mediumBoldFont);
            CustomBindings.setBackgroundColor(this.footer, placeholderColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // It returns false for every id, because this binding declares no variables.
        return false;
    }
}
