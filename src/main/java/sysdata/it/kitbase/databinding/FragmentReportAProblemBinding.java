/*
 * Exposes five views of the report-a-problem layout: three LinearLayout containers, the send
 * SdButtonWidget and the message TextView. Each is final and assigned once in the protected
 * constructor, which FragmentReportAProblemBindingImpl calls with entries from its mapped view
 * array.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;

public abstract class FragmentReportAProblemBinding extends ViewDataBinding {
	public final LinearLayout contentLayout;

	public final LinearLayout fieldsContainer;

	public final SdButtonWidget sendButton;

	public final LinearLayout stepContainer;

	public final TextView messageText;

	/**
	 * FragmentReportAProblemBindingImpl passes 0 as intField.
	 */
	protected FragmentReportAProblemBinding(Object bindingComponent,
			View view, int intField, LinearLayout contentLayout,
			LinearLayout fieldsContainer, SdButtonWidget sendButton,
			LinearLayout stepContainer, TextView messageText) {
		super(bindingComponent, view, intField);
		this.contentLayout = contentLayout;
		this.fieldsContainer = fieldsContainer;
		this.sendButton = sendButton;
		this.stepContainer = stepContainer;
		this.messageText = messageText;
	}
}
