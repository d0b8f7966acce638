/*
 * Declares the binding type for the contact screen: a root LinearLayout and eleven TextViews for
 * title, name, phone, mail, website, address, city, zip, country, note and footer. The Impl
 * subclass passes each mapped view into the protected constructor, which stores them once in these
 * final fields.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentContactBinding extends ViewDataBinding {
	public final LinearLayout contactRoot;
	public final TextView titleText;
	public final TextView nameText;
	public final TextView phoneText;
	public final TextView mailText;
	public final TextView websiteText;
	public final TextView addressText;
	public final TextView cityText;
	public final TextView zipText;
	public final TextView countryText;
	public final TextView noteText;
	public final TextView footerText;

	/**
	 * This parameter order fixes the order in which the Impl must pass views, whatever their
	 * mapBindings slot numbers are.
	 */
	protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout contactRoot, TextView titleText, TextView nameText, TextView phoneText, TextView mailText,
			TextView websiteText, TextView addressText, TextView cityText, TextView zipText, TextView countryText,
			TextView noteText, TextView footerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contactRoot = contactRoot;
		this.titleText = titleText;
		this.nameText = nameText;
		this.phoneText = phoneText;
		this.mailText = mailText;
		this.websiteText = websiteText;
		this.addressText = addressText;
		this.cityText = cityText;
		this.zipText = zipText;
		this.countryText = countryText;
		this.noteText = noteText;
		this.footerText = footerText;
	}
}
