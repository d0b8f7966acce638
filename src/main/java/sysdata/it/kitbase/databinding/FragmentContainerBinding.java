/*
 * Declares the binding type for a container layout, exposing its FrameLayout as containerLayout,
 * set once by the protected constructor.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBinding extends ViewDataBinding {
	public final FrameLayout containerLayout;

	protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout containerLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.containerLayout = containerLayout;
	}
}
