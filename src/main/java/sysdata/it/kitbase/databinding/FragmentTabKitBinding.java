/*
 * Exposes the tab kit layout's SdTabLayout, SDNonSwipeableViewPager and outer FrameLayout as final
 * fields set once in the protected constructor. FragmentTabKitBindingImpl supplies them from slots
 * 2, 3 and 0 of its mapped view array.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SDNonSwipeableViewPager;
import sysdata.it.kitbase.ui.widget.view.SdTabLayout;

public abstract class FragmentTabKitBinding extends ViewDataBinding {
	public final SdTabLayout tabLayout;

	public final SDNonSwipeableViewPager viewPager;

	public final FrameLayout containerLayout;

	protected FragmentTabKitBinding(Object bindingComponent, View view,
			int intField, SdTabLayout tabLayout,
			SDNonSwipeableViewPager viewPager, FrameLayout containerLayout) {
		super(bindingComponent, view, intField);
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
		this.containerLayout = containerLayout;
	}
}
