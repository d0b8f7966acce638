/*
 * Binds the add-delegate step 2 layout. It colours the root and the recycler view from
 * Configuration and sends the next button's clicks to the view model. invalidateAll sets flag 0x2,
 * and executeBindings styles the views and attaches the click listener only when that bit is set.
 * setViewModel stores the model and sets flag 0x1; onViewClick reads mViewModel at the moment of
 * the click.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitbase.BR;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.generated.callback.OnClickListener;
import sysdata.it.kitbase.viewmodel.AddDelegateViewModel;

public class FragmentAddDelegateStep2BindingImpl extends FragmentAddDelegateStep2Binding
		implements sysdata.it.kitbase.generated.callback.OnClickListener.Listener {

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.step_container, 3);
	}
	private long mDirtyFlags = -1L;
	// views
	private final LinearLayout rootLayout;
	// listeners
	private final View.OnClickListener mCallback1;

	public FragmentAddDelegateStep2BindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private FragmentAddDelegateStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 is the next button, 1 the recycler view and 3 the step container, passed in the
		// base constructor's argument order.
		super(bindingComponent, root, 0, (SdButtonWidget) bindings[2], (RecyclerView) bindings[1],
				(LinearLayout) bindings[3]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nextButton.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new OnClickListener(this, 1);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public void setViewModel(AddDelegateViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// The OR keeps a pending invalidation bit. For example, if 0x2 is still pending,
			// setting a model makes the flags 0x3 until the next executeBindings.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void onViewClick(int sourceId, android.view.View callbackArg) {
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		AddDelegateViewModel viewModel = mViewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		// The model is read at click time, so a click before setViewModel, or after it is set to
		// null, does nothing; sourceId is not checked.
		if (viewModelJavaLangObjectNull) {


			viewModel.resetSearchText();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String bgColor = null;
		java.lang.String hintColor = null;
		sysdata.it.core.repository.disk.Color colorConfig = null;

		// Only the 0x2 bit drives this work. A pass with flags 0x1, after a setViewModel alone,
		// clears the flags without touching any view.
		if ((dirtyFlags & 0x2L) != 0) {

			colorConfig = sysdata.it.core.repository.disk.Configuration.getColor();

			if (colorConfig != null) {
				// read colorConfig.placeholder
				hintColor = colorConfig.getPlaceholder();
				// read colorConfig.bg
				bgColor = colorConfig.getBg();
			}
		}
		if ((dirtyFlags & 0x2L) != 0) {

			sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootLayout, bgColor);
			this.nextButton.setOnClickListener(mCallback1);
			sysdata.it.core.ui.binding.CustomBindings.setRecyclerViewColor(this.recyclerView, hintColor);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only the viewModel id is accepted; any other id returns false and leaves the state
		// unchanged.
		if (BR.viewModel == variableId) {
			setViewModel((AddDelegateViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
}
