/*
 * Binds the alert tab screen's root ConstraintLayout and status text to Configuration styling.
 * mapBindings returns five slots: 0 is the root, 1 the tagged status text, and 2 to 4 the spinner,
 * divider and recycler found by id. invalidateAll, called from the constructor, sets flag 0x1 and
 * requests a rebind. executeBindings then reads the white, brand2 and lightBlue colours plus the
 * small bold font.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.ui.widget.view.SpinnerWidget;
import sysdata.it.kitbase.R;

public class FragmentAlertTabScreenBindingImpl extends FragmentAlertTabScreenBinding {

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.alert_filter_spinner, 2);
		sViewsWithIds.put(R.id.alert_filter_divider, 3);
		sViewsWithIds.put(R.id.alert_recycler, 4);
	}
	private long mDirtyFlags = -1L;
	// views
	private final ConstraintLayout rootLayout;

	public FragmentAlertTabScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	private FragmentAlertTabScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots map as 3 to the divider, 2 to the spinner, 4 to the recycler and 1 to the status
		// text, matching the base constructor's parameter order.
		super(bindingComponent, root, 0, (View) bindings[3], (SpinnerWidget) bindings[2], (RecyclerView) bindings[4],
				(AppCompatTextView) bindings[1]);
		// statusText is a base-class field assigned by super, so its tag can only be cleared after
		// that call.
		this.statusText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String textColor = null;
		java.lang.String strokeColor = null;
		Font smallFont = null;
		sysdata.it.core.repository.disk.FontStyle fontStyleConfig = null;
		java.lang.String bgColor = null;
		sysdata.it.core.repository.disk.Color colorConfig = null;

		// Both Configuration sections are read again on every pass with flag 0x1 set, so a call to
		// invalidateAll picks up changed styling.
		if ((dirtyFlags & 0x1L) != 0) {

			colorConfig = sysdata.it.core.repository.disk.Configuration.getColor();
			fontStyleConfig = sysdata.it.core.repository.disk.Configuration.getFontStyle();

			if (fontStyleConfig != null) {
				// read fontStyleConfig.smallBold
				smallFont = fontStyleConfig.getSmallBold();
			}
			// White becomes the status text colour, brand2 the root's stroke and lightBlue its
			// background; a null Color section leaves all three null.
			if (colorConfig != null) {
				// read colorConfig.white
				textColor = colorConfig.getWhite();
				// read colorConfig.brand2
				strokeColor = colorConfig.getBrand2();
				// read colorConfig.lightBlue
				bgColor = colorConfig.getLightBlue();
			}
		}
		if ((dirtyFlags & 0x1L) != 0) {

			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.statusText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.statusText, smallFont);
			sysdata.it.core.ui.binding.CustomBindings.setBackgroundAndStrokeColor(this.rootLayout, bgColor, strokeColor);
		}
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

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
