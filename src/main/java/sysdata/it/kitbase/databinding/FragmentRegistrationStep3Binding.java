/*
 * Holds the views of the third registration step that callers reach directly: two SdButtonWidget
 * buttons, three LinearLayout containers and one TextView. Each is final and set once in the
 * protected constructor, which FragmentRegistrationStep3BindingImpl calls with entries picked from
 * its mapped view array.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentRegistrationStep3Binding extends ViewDataBinding {
	public final SdButtonWidget confirmButton;

	public final LinearLayout headerLayout;

	public final SdButtonWidget enterLaterButton;

	public final LinearLayout fieldsContainer;

	public final LinearLayout stepContainer;

	public final TextView messageText;

	/**
	 * intField goes to ViewDataBinding unchanged, and FragmentRegistrationStep3BindingImpl passes
	 * 0.
	 */
	protected FragmentRegistrationStep3Binding(Object bindingComponent,
			View view, int intField, SdButtonWidget confirmButton,
			LinearLayout headerLayout, SdButtonWidget enterLaterButton,
			LinearLayout fieldsContainer, LinearLayout stepContainer,
			TextView messageText) {
		super(bindingComponent, view, intField);
		this.confirmButton = confirmButton;
		this.headerLayout = headerLayout;
		this.enterLaterButton = enterLaterButton;
		this.fieldsContainer = fieldsContainer;
		this.stepContainer = stepContainer;
		this.messageText = messageText;
	}
}
