/*
 * Abstract binding for the alarm layout that exposes its root LinearLayout, assigned once in the
 * constructor and never replaced.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAlarmBinding extends ViewDataBinding {
    protected ActivityAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }


    public final LinearLayout rootLayout;

}
