/*
 * Paints the content view of the tab kit screen with the brand2 color from Configuration. The
 * constructor maps four views, hands the tab layout, view pager and container to the base class,
 * and keeps slot 1 as contentView. It then clears tags and calls invalidateAll, and
 * executeBindings reads the color when bit 1 is set.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.core.repository.disk.Color;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.binding.CustomBindings;
import sysdata.it.core.ui.widget.view.SDNonSwipeableViewPager;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.view.SdTabLayout;

public class FragmentTabKitBindingImpl extends FragmentTabKitBinding {
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags;

	private final View contentView;

	static {
		// Only the tabs (slot 2) and the view pager (slot 3) are keyed by layout id.
		viewIdMap = new SparseIntArray();

		viewIdMap.put(R.id.kit_tabs, 2);
		viewIdMap.put(R.id.kit_viewpager, 3);
	}

	public FragmentTabKitBindingImpl(DataBindingComponent bindingComponent,
			View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null,
				viewIdMap));
	}

	private FragmentTabKitBindingImpl(DataBindingComponent bindingComponent,
			View view, Object[] views) {
		super(bindingComponent, view, 0, (SdTabLayout) views[2],
				(SDNonSwipeableViewPager) views[3], (FrameLayout) views[0]);
		dirtyFlags = -1;

		// Slot 1 is typed as a plain View, and only its background is set.
		contentView = (View) views[1];
		contentView.setTag(null);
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
		long long_dirty_flags;
		// Clearing the flags under the lock lets a concurrent invalidateAll schedule another pass.
		synchronized (this) {
			long_dirty_flags = dirtyFlags;
			dirtyFlags = 0;
		}
		// invalidateAll leaves 1, so 1 & 1 = 1 and the color is applied; flags of 0 skip it.
		boolean boolean_long_dirty_flags1 = (long_dirty_flags & (long) 1) != 0;
        String stringColorBrand2 = null;
		if (boolean_long_dirty_flags1) {
            Color color = Configuration.getColor();
			// A null Color leaves stringColorBrand2 null, and that null is still passed to
			// CustomBindings.
			if (color != null) {
				stringColorBrand2 = color.getBrand2();
			}
		}
		if (boolean_long_dirty_flags1) {
			CustomBindings.setBackgroundColor(this.contentView, stringColorBrand2);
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
