/*
 * Binds the service recharges layout: the summary TextView takes its background color, text color
 * and mediumBold font from Configuration. Construction maps seven views, passes five to the base
 * class and keeps the slot 0 LinearLayout and the slot 1 TextView. It then clears their tags and
 * calls invalidateAll. The all-views flag has the value 2, and the model variable arrives through
 * setVariable.
 */
package sysdata.it.kitbase.databinding;

import sysdata.it.kitbase.BR;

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
import sysdata.it.core.ui.widget.view.SelectItemField;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.model.ServiceRechargesUiModel;

public class FragmentServiceRechargesBindingImpl
		extends
			FragmentServiceRechargesBinding {
	/**
	 * Slots 2 to 6 are keyed by layout id, and slots 0 and 1 are not.
	 */
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags;

	/**
	 * Slot 0, which is separate from the inherited fieldsContainer in slot 2.
	 */
	private final LinearLayout fieldsContainer2;

	private final TextView summaryText;

	static {
		viewIdMap = new SparseIntArray();

		viewIdMap.put(R.id.fields_container, 2);
		viewIdMap.put(R.id.product_select, 3);
		viewIdMap.put(R.id.service_select, 4);
		viewIdMap.put(R.id.credits_select, 5);
		viewIdMap.put(R.id.next_button, 6);
	}

	public FragmentServiceRechargesBindingImpl(DataBindingComponent bindingComponent,
			View view) {
		// 7 slots, numbered 0 to 6.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null,
				viewIdMap));
	}

	private FragmentServiceRechargesBindingImpl(DataBindingComponent bindingComponent,
			View view, Object[] views) {
		super(bindingComponent, view, 0, (SelectItemField) views[5],
				(LinearLayout) views[2], (SdButtonWidget) views[6],
				(SelectItemField) views[3], (SelectItemField) views[4]);
		dirtyFlags = -1;

		fieldsContainer2 = (LinearLayout) views[0];
		fieldsContainer2.setTag(null);
		summaryText = (TextView) views[1];
		summaryText.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	/**
	 * Stores the model that getModel returns.
	 */
	@Override
	public void setModel(ServiceRechargesUiModel model) {
		this.model = model;
	}

	/**
	 * Sets the value 2 that executeBindings tests.
	 */
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long long_dirty_flags;
		// The flags are read and cleared atomically so a invalidateAll during binding causes
		// another pass.
		synchronized (this) {
			long_dirty_flags = dirtyFlags;
			dirtyFlags = 0;
		}
		// After invalidateAll the flags hold 2, and 2 & 2 = 2, so the summary is styled; a flag
		// value of 1 would give 1 & 2 = 0 and skip it.
		boolean boolean_long_dirty_flags1 = (long_dirty_flags & (long) 2) != 0;
        String stringColorBrand2 = null;
        String stringColorNeutral = null;
        Font fontMediumBold = null;
		// A null Color or FontStyle leaves the matching values null, and they are passed on
		// unchanged.
		if (boolean_long_dirty_flags1) {
            Color color = Configuration.getColor();
            FontStyle fontStyle = Configuration.getFontStyle();
			if (color != null) {
				stringColorBrand2 = color.getBrand2();
				stringColorNeutral = color.getNeutral();
			}
			if (fontStyle != null) {
				fontMediumBold = fontStyle.getMediumBold();
			}
		}
		if (boolean_long_dirty_flags1) {
			CustomBindings.setBackgroundColor(this.summaryText, stringColorBrand2);
			CustomBindings.setTextColor(this.summaryText, stringColorNeutral);
			CustomBindings.setFont(this.summaryText, fontMediumBold);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	/**
	 * Only BR.model is accepted: it goes to setModel and the method returns true, while any other
	 * id returns false.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.model == variableId) {
			setModel((ServiceRechargesUiModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
}
