/*
 * Builds the accessibility statements binding from an inflated root. mapBindings fills a two-slot
 * array: slot 0 is the root LinearLayout and slot 1 is the PDFView found by its id. The private
 * constructor hands both to the base type. No data is bound, so executeBindings only clears the
 * flag that invalidateAll sets.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.github.barteksc.pdfviewer.PDFView;

import sysdata.it.kitbase.R;

public class FragmentAccesibilityStatementsBindingImpl extends FragmentAccesibilityStatementsBinding {

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 1 of the mapBindings array, located by this id; the number must match the index the
		// constructor casts to PDFView.
		sViewsWithIds.put(R.id.pdfView, 1);
	}
	private long mDirtyFlags = -1L;
	// views
	private final LinearLayout rootLayout;

	public FragmentAccesibilityStatementsBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}

	private FragmentAccesibilityStatementsBindingImpl(DataBindingComponent bindingComponent, View root,
	                                                  Object[] bindings) {
		super(bindingComponent, root, 0, (PDFView) bindings[1]);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the marker tag mapBindings matched to find the root view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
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
		return variableSet;
	}
}
