/*
 * Declares the binding type for the add-delegate step 2 layout. It exposes the next button,
 * recycler view and step container, and holds the AddDelegateViewModel that click handling reads.
 * setViewModel is left to the Impl, which stores the model and marks it dirty.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitbase.viewmodel.AddDelegateViewModel;

public abstract class FragmentAddDelegateStep2Binding extends ViewDataBinding {
	public final SdButtonWidget nextButton;
	public final RecyclerView recyclerView;
	public final LinearLayout stepContainer;
	protected AddDelegateViewModel mViewModel;

	protected FragmentAddDelegateStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
			SdButtonWidget nextButton, RecyclerView recyclerView, LinearLayout stepContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nextButton = nextButton;
		this.recyclerView = recyclerView;
		this.stepContainer = stepContainer;
	}

	public abstract void setViewModel(AddDelegateViewModel viewModel);
}
