/*
 * Applies Configuration colours and fonts to the contact screen's text views. All twelve views
 * carry binding tags, so mapBindings fills twelve slots without an id table, and the constructor
 * clears each tag. The constructor's invalidateAll sets flag 0x1 and requests a rebind.
 * executeBindings then gives the title, note and footer the brand2 colour with the large bold
 * font, and gives the eight detail fields the text colour with the small regular font.
 */
package sysdata.it.kitbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sysdata.it.core.repository.disk.Font;

public class FragmentContactBindingImpl extends FragmentContactBinding {

	private static final SparseIntArray sViewsWithIds = null;
	private long mDirtyFlags = -1L;

	public FragmentContactBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Twelve slots hold the root plus eleven text views; the count has to grow with any new
		// tagged view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
	}

	private FragmentContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots do not follow field order: title is 11, name to website are 1 to 4, note is 5,
		// address to country are 6 to 9 and footer is 10.
		super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[11], (TextView) bindings[1],
				(TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6],
				(TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[5],
				(TextView) bindings[10]);
		// Clears the markers mapBindings matched to find each view.
		this.contactRoot.setTag(null);
		this.titleText.setTag(null);
		this.nameText.setTag(null);
		this.phoneText.setTag(null);
		this.mailText.setTag(null);
		this.websiteText.setTag(null);
		this.addressText.setTag(null);
		this.cityText.setTag(null);
		this.zipText.setTag(null);
		this.countryText.setTag(null);
		this.noteText.setTag(null);
		this.footerText.setTag(null);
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
		java.lang.String textColor = null;
		java.lang.String primaryColor = null;
		Font largeFont = null;
		Font smallFont = null;
		sysdata.it.core.repository.disk.FontStyle fontStyleConfig = null;
		sysdata.it.core.repository.disk.Color colorConfig = null;

		if ((dirtyFlags & 0x1L) != 0) {

			colorConfig = sysdata.it.core.repository.disk.Configuration.getColor();
			fontStyleConfig = sysdata.it.core.repository.disk.Configuration.getFontStyle();

			// brand2 is held as primaryColor; a null Color section leaves both colours null for
			// every text view.
			if (colorConfig != null) {
				// read colorConfig.text
				textColor = colorConfig.getText();
				// read colorConfig.brand2
				primaryColor = colorConfig.getBrand2();
			}
			// A null FontStyle section leaves both fonts null when they are passed on.
			if (fontStyleConfig != null) {
				// read fontStyleConfig.smallRegular
				smallFont = fontStyleConfig.getSmallRegular();
				// read fontStyleConfig.largeBold
				largeFont = fontStyleConfig.getLargeBold();
			}
		}
		if ((dirtyFlags & 0x1L) != 0) {

			// The root LinearLayout is not styled; only the eleven text views receive a colour and
			// a font.
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.titleText, primaryColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.titleText, largeFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.nameText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.nameText, smallFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.phoneText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.phoneText, smallFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.mailText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.mailText, smallFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.websiteText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.websiteText, smallFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.addressText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.addressText, smallFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.cityText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.cityText, smallFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.zipText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.zipText, smallFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.countryText, textColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.countryText, smallFont);
			// Note and footer share the title's brand2 colour and large bold font.
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.noteText, primaryColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.noteText, largeFont);
			sysdata.it.core.ui.binding.CustomBindings.setTextColor(this.footerText, primaryColor);
			sysdata.it.core.ui.binding.CustomBindings.setFont(this.footerText, largeFont);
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
