package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.m_2;

/**
 * Only the root LinearLayout is exposed; the Impl passes bindings[0] as it.
 */
public abstract class ActivityAlarmBinding extends m_2 {
    protected ActivityAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }


    public final LinearLayout rootLayout;

}
