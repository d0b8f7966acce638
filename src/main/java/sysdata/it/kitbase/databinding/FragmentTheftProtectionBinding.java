/*
 * Exposes the single FrameLayout of the theft protection layout, which the protected constructor
 * sets once from the view the subclass passes.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTheftProtectionBinding
		extends
			ViewDataBinding {
	public final FrameLayout containerLayout;

	protected FragmentTheftProtectionBinding(Object bindingComponent, View view,
			int intField, FrameLayout containerLayout) {
		super(bindingComponent, view, intField);
		this.containerLayout = containerLayout;
	}
}
