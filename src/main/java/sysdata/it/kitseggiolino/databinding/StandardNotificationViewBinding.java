/*
 * Abstract binding base for a notification layout that exposes its title TextView, which is fixed
 * at construction by the subclass.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StandardNotificationViewBinding extends ViewDataBinding {
	public final TextView titleView;

	protected StandardNotificationViewBinding(Object component, View root, int fields, TextView titleView) {
		 super(component, root, fields);
		this.titleView = titleView;
	}
}
