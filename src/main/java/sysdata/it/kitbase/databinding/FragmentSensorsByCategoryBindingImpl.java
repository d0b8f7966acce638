/*
 * Supplies the sensors-by-category binding, which exposes slot 0 as containerLayout. It keeps a
 * pending flag that invalidateAll sets and executeBindings clears, and no view is located by
 * layout id.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSensorsByCategoryBindingImpl
		extends
			FragmentSensorsByCategoryBinding {
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags;

	static {
		// With no ids to map, mapBindings is called with this null and one slot.
		viewIdMap = null;

	}

	public FragmentSensorsByCategoryBindingImpl(DataBindingComponent bindingComponent,
			View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null,
				viewIdMap));
	}

	private FragmentSensorsByCategoryBindingImpl(DataBindingComponent bindingComponent,
			View view, Object[] views) {
		super(bindingComponent, view, 0, (FrameLayout) views[0]);
		dirtyFlags = -1;

		containerLayout.setTag(null);

		setRootTag(view);
		// Called from the constructor, so a new binding reports pending bindings until its first
		// pass.
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	/**
	 * There are no expressions to apply. Resetting the flags ends the pending state that
	 * invalidateAll set.
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	/**
	 * Nonzero flags mean invalidateAll ran after the last executeBindings.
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
