/*
 * Abstract binding for the collapsed baby-pads notification layout, exposing its title TextView as
 * a final field; the root layout stays private to the concrete class.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BabyPadsCollapsedNotificationViewBinding extends ViewDataBinding {
    protected BabyPadsCollapsedNotificationViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }


    public final TextView title;

}
