/*
 * Declares the binding type for the alert tab screen, exposing a filter spinner and divider, the
 * alert recycler view and a status text view as final fields that the Impl constructor fills from
 * its mapped views.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.SpinnerWidget;

public abstract class FragmentAlertTabScreenBinding extends ViewDataBinding {
	public final View filterDivider;
	public final SpinnerWidget filterSpinner;
	public final RecyclerView alertRecycler;
	public final AppCompatTextView statusText;

	protected FragmentAlertTabScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View filterDivider, SpinnerWidget filterSpinner, RecyclerView alertRecycler, AppCompatTextView statusText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.filterDivider = filterDivider;
		this.filterSpinner = filterSpinner;
		this.alertRecycler = alertRecycler;
		this.statusText = statusText;
	}
}
