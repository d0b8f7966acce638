/*
 * Supplies the sensor categories binding, which has nothing to apply. It holds one FrameLayout
 * from slot 0 and tracks only whether a pass is pending. invalidateAll sets that flag and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSensorCategoriesBindingImpl
		extends
			FragmentSensorCategoriesBinding {
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags;

	static {
		// No view is keyed by layout id, so mapBindings gets a null map and a count of 1.
		viewIdMap = null;

	}

	public FragmentSensorCategoriesBindingImpl(DataBindingComponent bindingComponent,
			View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null,
				viewIdMap));
	}

	private FragmentSensorCategoriesBindingImpl(DataBindingComponent bindingComponent,
			View view, Object[] views) {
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

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	/**
	 * Accepts any id and stores nothing.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
