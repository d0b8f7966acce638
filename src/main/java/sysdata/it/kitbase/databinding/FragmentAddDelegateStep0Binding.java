/*
 * Declares the binding type for the add-delegate step 0 layout, exposing its fields container,
 * next button and step container as final fields set once by the Impl constructor.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentAddDelegateStep0Binding extends ViewDataBinding {
	public final LinearLayout fieldsContainer;
	public final SdButtonWidget nextButton;
	public final LinearLayout stepContainer;

	protected FragmentAddDelegateStep0Binding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout fieldsContainer, SdButtonWidget nextButton, LinearLayout stepContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fieldsContainer = fieldsContainer;
		this.nextButton = nextButton;
		this.stepContainer = stepContainer;
	}
}
