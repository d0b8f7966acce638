/*
 * Styles the association-code onboarding screen from Configuration. The background color goes on
 * the root and the content layout, the placeholder color on the code list, and the small fonts on
 * the two labels. The constructor resolves seven views, clears the tags of the five it styles and
 * calls invalidateAll. That sets flag 0x1 and requests a rebind. executeBindings copies and clears
 * the flags under the lock, then reads Configuration once per pass.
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

public class FragmentOnBoardingAssociationCodeBindingImpl extends FragmentOnBoardingAssociationCodeBinding  {

    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // Slots 5 and 6 are located by id. They become stepContainer and confirmButton, and
        // neither is styled here.
        viewIdIndexes.put(R.id.stepContainer, 5);
        viewIdIndexes.put(R.id.button, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    private final android.widget.TextView titleText;

    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentOnBoardingAssociationCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the size of the bindings array, with indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
    }
    private FragmentOnBoardingAssociationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false and only invalidateAll schedules a pass.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (sysdata.it.core.ui.widget.view.SdButtonWidget) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Only the tag-located views that executeBindings styles are cleared. The id-mapped button
        // and step container keep their tags.
        this.codeList.setTag(null);
        this.codeLabel.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // This call comes last because the scheduled pass reads every view field assigned above.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x1, the only bit executeBindings tests, restyles all five views.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a invalidateAll during the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bgColor = null;
        String placeholderColor = null;
        Font smallRegularFont = null;
        Font smallBoldFont = null;

        // Configuration is read fresh on each pass and is not observed.
        if ((dirtyFlags & 0x1L) != 0) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
            // If color is null, bgColor and placeholderColor stay null and are still passed on.
            // The fonts behave the same way when fontStyle is null.
            if (color != null) {
                bgColor = color.getBg();
                placeholderColor = color.getPlaceholder();
            }
            if (fontStyle != null) {
                smallRegularFont = fontStyle.getSmallRegular();
                smallBoldFont = fontStyle.getSmallBold();
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // bgColor is applied twice, to rootView and to contentLayout. smallRegularFont goes on
            // codeLabel and smallBoldFont on titleText.
            CustomBindings.setRecyclerViewColor(this.codeList, placeholderColor);
            CustomBindings.setFont(this.codeLabel, smallRegularFont);
            CustomBindings.setBackgroundColor(this.rootView, bgColor);
            CustomBindings.setFont(this.titleText, smallBoldFont);
            CustomBindings.setBackgroundColor(this.contentLayout, bgColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // It returns false for every id, because no variables are declared.
        return false;
    }
}
