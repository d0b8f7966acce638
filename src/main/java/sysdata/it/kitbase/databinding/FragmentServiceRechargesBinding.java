/*
 * Exposes the service recharges layout's three SelectItemField pickers, its field container and
 * its next button, plus a ServiceRechargesUiModel model. The views are final and set in the
 * protected constructor. The model is read through getModel and written by setModel, which
 * FragmentServiceRechargesBindingImpl implements and also calls from setVariable for BR.model.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.ui.widget.view.SelectItemField;
import sysdata.it.kitbase.ui.widget.model.ServiceRechargesUiModel;

public abstract class FragmentServiceRechargesBinding extends ViewDataBinding {
	public final SelectItemField creditsSelect;

	public final LinearLayout fieldsContainer;

	public final SdButtonWidget nextButton;

	public final SelectItemField productSelect;

	public final SelectItemField serviceSelect;

	protected ServiceRechargesUiModel model;

	protected FragmentServiceRechargesBinding(Object bindingComponent,
			View view, int intField, SelectItemField creditsSelect,
			LinearLayout fieldsContainer, SdButtonWidget nextButton,
			SelectItemField productSelect, SelectItemField serviceSelect) {
		super(bindingComponent, view, intField);
		this.creditsSelect = creditsSelect;
		this.fieldsContainer = fieldsContainer;
		this.nextButton = nextButton;
		this.productSelect = productSelect;
		this.serviceSelect = serviceSelect;
	}

	/**
	 * Returns null until setModel has been called.
	 */
	public ServiceRechargesUiModel getModel() {
		return model;
	}

	public abstract void setModel(ServiceRechargesUiModel model);
}
