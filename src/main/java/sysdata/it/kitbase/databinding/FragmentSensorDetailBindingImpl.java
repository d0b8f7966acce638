/*
 * Supplies the sensor detail binding, which has no expressions: slot 0 becomes containerLayout,
 * and dirtyFlags only records that invalidateAll asked for a pass. executeBindings resets the
 * flag, after which hasPendingBindings returns false until the next invalidateAll.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSensorDetailBindingImpl
		extends
			FragmentSensorDetailBinding {
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags;

	static {
		// Null because no view is looked up by id, and the array has one slot.
		viewIdMap = null;

	}

	public FragmentSensorDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, viewIdMap));
	}

	private FragmentSensorDetailBindingImpl(DataBindingComponent bindingComponent, View view,
			Object[] views) {
		super(bindingComponent, view, 0, (FrameLayout) views[0]);
		dirtyFlags = -1;

		containerLayout.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	/**
	 * Nothing is bound here, so clearing the flag under the lock is the whole pass.
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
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

	/**
	 * No field is observed, so this always returns false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
