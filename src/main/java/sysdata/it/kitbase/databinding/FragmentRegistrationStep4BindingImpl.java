/*
 * Binds the fourth registration step layout to colors and fonts from Configuration. The public
 * constructor maps eight views, and the private one casts them into fields, clears their tags and
 * calls invalidateAll. invalidateAll sets dirtyFlags to 1 and requests a rebind, after which
 * executeBindings reads Configuration and applies the values through CustomBindings. Outside the
 * constructor, dirtyFlags is only read or written while synchronized on the instance.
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

public class FragmentRegistrationStep4BindingImpl
		extends
			FragmentRegistrationStep4Binding {
	/**
	 * Keys slots 4 to 7 by layout id, in order step_container, fields_container, confirm_button
	 * and enter_later_button. Slots 0 to 3 have no entry here.
	 */
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags;

	/**
	 * Slot 1; only executeBindings uses it, to set the placeholder background.
	 */
	private final LinearLayout footerLayout;

	private final TextView subtitleText;

	static {
		viewIdMap = new SparseIntArray();

		viewIdMap.put(R.id.step_container, 4);
		viewIdMap.put(R.id.fields_container, 5);
		viewIdMap.put(R.id.confirm_button, 6);
		viewIdMap.put(R.id.enter_later_button, 7);
	}

	public FragmentRegistrationStep4BindingImpl(DataBindingComponent bindingComponent,
			View view) {
		// 8 is the slot count, one past the highest slot, 7.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null,
				viewIdMap));
	}

	private FragmentRegistrationStep4BindingImpl(DataBindingComponent bindingComponent,
			View view, Object[] views) {
		super(bindingComponent, view, 0, (SdButtonWidget) views[6],
				(LinearLayout) views[0], (SdButtonWidget) views[7],
				(LinearLayout) views[5], (LinearLayout) views[4],
				(TextView) views[2]);
		// invalidateAll immediately replaces this -1 with bit 1.
		dirtyFlags = -1;

		headerLayout.setTag(null);
		footerLayout = (LinearLayout) views[1];
		footerLayout.setTag(null);
		subtitleText = (TextView) views[3];
		subtitleText.setTag(null);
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
		// Taking and clearing the flags under the lock means a invalidateAll made during binding
		// triggers a fresh pass.
		synchronized (this) {
			long_dirty_flags = dirtyFlags;
			dirtyFlags = 0;
		}
		// After invalidateAll the flags are 1, so 1 & 1 = 1 and both blocks run; a pass that finds
		// 0 touches no view.
		boolean boolean_long_dirty_flags1 = (long_dirty_flags & (long) 1) != 0;
        String stringColorBg = null;
        String stringColorLightBlue = null;
        String stringColorBrand2 = null;
        String stringColorPlaceholder = null;
        Font fontSmallBold = null;
		// A null Color leaves the four color strings null, and a null FontStyle leaves the font
		// null; CustomBindings still receives these nulls.
		if (boolean_long_dirty_flags1) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
			if (color != null) {
				stringColorBg = color.getBg();
				stringColorLightBlue = color.getLightBlue();
				stringColorBrand2 = color.getBrand2();
				stringColorPlaceholder = color.getPlaceholder();
			}
			if (fontStyle != null) {
				fontSmallBold = fontStyle.getSmallBold();
			}
		}
		if (boolean_long_dirty_flags1) {
			CustomBindings.setBackgroundColor(this.headerLayout, stringColorBg);
			CustomBindings.setBackgroundColor(this.footerLayout, stringColorPlaceholder);
			CustomBindings.setTextColor(this.subtitleText, stringColorLightBlue);
			CustomBindings.setFont(this.subtitleText, fontSmallBold);
			CustomBindings.setTextColor(this.messageText, stringColorBrand2);
			CustomBindings.setFont(this.messageText, fontSmallBold);
		}
	}

	/**
	 * True from invalidateAll until the next executeBindings takes and clears the flags.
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
	 * Always false, so no field change marks this binding dirty.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	/**
	 * Reports any variable id as set and stores nothing.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
