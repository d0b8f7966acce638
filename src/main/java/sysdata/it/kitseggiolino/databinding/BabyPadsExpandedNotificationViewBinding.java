/*
 * Abstract binding for the expanded baby-pads notification layout. It exposes the root
 * LinearLayout, the car-seats container LinearLayout and the title TextView as final fields, set
 * once by the constructor and reached by callers directly.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BabyPadsExpandedNotificationViewBinding extends ViewDataBinding {
    protected BabyPadsExpandedNotificationViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout carSeatsContainer
        , LinearLayout rootLayout
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carSeatsContainer = carSeatsContainer;
        this.rootLayout = rootLayout;
        this.title = title;
    }


    public final LinearLayout carSeatsContainer;
    public final LinearLayout rootLayout;
    public final TextView title;

}
