/*
 * Binds the add-delegate step 0 layout to the app-wide Configuration styling. mapBindings builds a
 * five-slot array: slot 0 is the root LinearLayout, slot 1 a TextView kept private, and slots 2 to
 * 4 the step container, fields container and next button found by id. The constructor calls
 * invalidateAll, which sets the single flag and requests a rebind. executeBindings then reads the
 * bg and icon colours and the small bold font and applies them to the root and the text view.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Font;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.kitbase.R;

public class FragmentAddDelegateStep0BindingImpl extends FragmentAddDelegateStep0Binding {

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Views with no binding expressions are looked up by id, and these numbers are the slots
		// the constructor casts, so they must stay in step with it.
		sViewsWithIds.put(R.id.step_container, 2);
		sViewsWithIds.put(R.id.fields_container, 3);
		sViewsWithIds.put(R.id.next_button, 4);
	}
	private long mDirtyFlags = -1L;
	// views
	private final LinearLayout rootLayout;
	private final TextView textView;

	public FragmentAddDelegateStep0BindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	private FragmentAddDelegateStep0BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the base constructor's order, not slot order: slot 3 is
		// fieldsContainer, 4 is nextButton and 2 is stepContainer.
		super(bindingComponent, root, 0, (LinearLayout) bindings[3], (SdButtonWidget) bindings[4],
				(LinearLayout) bindings[2]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.textView = (TextView) bindings[1];
		this.textView.setTag(null);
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
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String bgColor = null;
		java.lang.String textColor = null;
		Font smallFont = null;
		sysdata.it.core.repository.disk.FontStyle fontStyleConfig = null;
		sysdata.it.core.repository.disk.Color colorConfig = null;

		// 0x1 is the only flag and invalidateAll sets it, so every pass rereads colours and fonts
		// from Configuration.
		if ((dirtyFlags & 0x1L) != 0) {

			fontStyleConfig = sysdata.it.core.repository.disk.Configuration.getFontStyle();
			colorConfig = sysdata.it.core.repository.disk.Configuration.getColor();

			// Either Configuration section may be null; the matching locals then stay null and are
			// passed on as null to CustomBindings.
			if (fontStyleConfig != null) {
				// read fontStyleConfig.smallBold
				smallFont = fontStyleConfig.getSmallBold();
			}
			if (colorConfig != null) {
				// read colorConfig.bg
				bgColor = colorConfig.getBg();
				// read colorConfig.icon
				textColor = colorConfig.getIcon();
			}
		}
		if ((dirtyFlags & 0x1L) != 0) {

			// The root gets the bg colour, and the text view gets the icon colour and the small
			// bold font; the three public views are not styled here.
			sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.rootLayout, bgColor);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.textView, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.textView, smallFont);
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
