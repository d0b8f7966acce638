/*
 * Binds the report-a-problem layout to colors and fonts from Configuration. The public constructor
 * maps six views, and the private one passes five of them to the base class and keeps titleText
 * itself. It then clears their tags and calls invalidateAll, which sets bit 1 and requests a
 * rebind. executeBindings reads Configuration once per pass and applies three colors and the
 * smallBold font through CustomBindings.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.repository.disk.FontStyle;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitbase.R;

public class FragmentReportAProblemBindingImpl
		extends
			FragmentReportAProblemBinding {
	/**
	 * Only slots 3 to 5 are keyed by layout id: step_container is 3, fields_container is 4 and
	 * send_button is 5.
	 */
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags;

	private final TextView titleText;

	static {
		viewIdMap = new SparseIntArray();

		viewIdMap.put(R.id.step_container, 3);
		viewIdMap.put(R.id.fields_container, 4);
		viewIdMap.put(R.id.send_button, 5);
	}

	public FragmentReportAProblemBindingImpl(DataBindingComponent bindingComponent,
			View view) {
		// 6 is the slot count, one past the highest slot, 5.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null,
				viewIdMap));
	}

	private FragmentReportAProblemBindingImpl(DataBindingComponent bindingComponent,
			View view, Object[] views) {
		// Slots 0 and 1 become contentLayout and messageText; slot 2 is kept here as titleText.
		super(bindingComponent, view, 0, (LinearLayout) views[0],
				(LinearLayout) views[4], (SdButtonWidget) views[5],
				(LinearLayout) views[3], (TextView) views[1]);
		// invalidateAll resets this to bit 1.
		dirtyFlags = -1;

		contentLayout.setTag(null);
		titleText = (TextView) views[2];
		titleText.setTag(null);
		messageText.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long long_dirty_flags;
		// Clearing the flags under the lock lets a concurrent invalidateAll schedule another pass.
		synchronized (this) {
			long_dirty_flags = dirtyFlags;
			dirtyFlags = 0;
		}
		// invalidateAll leaves 1, so 1 & 1 = 1 and the colors are read and applied; a later pass
		// with no new invalidateAll sees 0 and does nothing.
		boolean boolean_long_dirty_flags1 = (long_dirty_flags & (long) 1) != 0;
        String stringColorBg = null;
        String stringColorLightBlue = null;
        String stringColorBrand2 = null;
        Font fontSmallBold = null;
		// If getColor returns null, the three strings stay null, and if getFontStyle returns null,
		// the font does; these nulls still reach CustomBindings.
		if (boolean_long_dirty_flags1) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
			if (color != null) {
				stringColorBg = color.getBg();
				stringColorLightBlue = color.getLightBlue();
				stringColorBrand2 = color.getBrand2();
			}
			if (fontStyle != null) {
				fontSmallBold = fontStyle.getSmallBold();
			}
		}
		if (boolean_long_dirty_flags1) {
			CustomBindings.setBackgroundColor(this.contentLayout, stringColorBg);
			CustomBindings.setTextColor(this.titleText, stringColorLightBlue);
			CustomBindings.setFont(this.titleText, fontSmallBold);
			CustomBindings.setTextColor(this.messageText, stringColorBrand2);
			CustomBindings.setFont(this.messageText, fontSmallBold);
		}
	}

	/**
	 * Pending between invalidateAll and the start of the next executeBindings.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false for every field, so only invalidateAll marks the binding dirty.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	/**
	 * Accepts any variable id without storing it.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
