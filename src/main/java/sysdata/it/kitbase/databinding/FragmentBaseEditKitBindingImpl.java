/*
 * Styles the base edit-kit layout from Configuration: the root container gets the bg colour, and
 * the label gets the text colour and the small regular font. Both views are tagged, so mapBindings
 * needs no id table and returns two slots, 0 for the root and 1 for the label. The constructor's
 * invalidateAll sets flag 0x1 and requests a rebind, and executeBindings applies the values once
 * per dirty pass.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Font;

public class FragmentBaseEditKitBindingImpl extends FragmentBaseEditKitBinding {

	/**
	 * Null because every mapped view is found by its binding tag and none by id.
	 */
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
	 * 0x1.
	 */
	private long mDirtyFlags = -1L;
	// views
	private final TextView labelText;

	public FragmentBaseEditKitBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}

	private FragmentBaseEditKitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root itself, so containerLayout and the root view are the same
		// LinearLayout.
		super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
		this.containerLayout.setTag(null);
		this.labelText = (TextView) bindings[1];
		this.labelText.setTag(null);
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
		// Copying and clearing under the lock means a invalidateAll during this pass schedules
		// another one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String textColor = null;
		Font smallFont = null;
		sysdata.it.core.repository.disk.FontStyle fontStyleConfig = null;
		java.lang.String bgColor = null;
		sysdata.it.core.repository.disk.Color colorConfig = null;

		if ((dirtyFlags & 0x1L) != 0) {

			fontStyleConfig = sysdata.it.core.repository.disk.Configuration.getFontStyle();
			colorConfig = sysdata.it.core.repository.disk.Configuration.getColor();

			// The label uses the small regular font; a null FontStyle section leaves smallFont
			// null.
			if (fontStyleConfig != null) {
				// read fontStyleConfig.smallRegular
				smallFont = fontStyleConfig.getSmallRegular();
			}
			if (colorConfig != null) {
				// read colorConfig.text
				textColor = colorConfig.getText();
				// read colorConfig.bg
				bgColor = colorConfig.getBg();
			}
		}
		if ((dirtyFlags & 0x1L) != 0) {

			sysdata.it.core.ui.binding.CustomBindings.setBackgroundColor(this.containerLayout, bgColor);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.labelText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.labelText, smallFont);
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
