/*
 * Declares the binding type for the base edit-kit layout, exposing its root LinearLayout as
 * containerLayout.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBaseEditKitBinding extends ViewDataBinding {
	public final LinearLayout containerLayout;

	protected FragmentBaseEditKitBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout containerLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.containerLayout = containerLayout;
	}
}
