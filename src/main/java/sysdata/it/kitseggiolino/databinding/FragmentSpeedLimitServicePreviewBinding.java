/*
 * Holds the four views of the speed-limit service preview that outside code can reach: a
 * LinearLayout container and three TextView labels. Each is assigned once in the constructor and
 * exposed as a public final field, while the subclass's executeBindings applies their styling.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class FragmentSpeedLimitServicePreviewBinding extends androidx.databinding.ViewDataBinding {
    protected FragmentSpeedLimitServicePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container, android.widget.TextView firstLabel, android.widget.TextView secondLabel
        , android.widget.TextView thirdLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
    public final android.widget.LinearLayout container;
    public final android.widget.TextView firstLabel;
    public final android.widget.TextView secondLabel;
    public final android.widget.TextView thirdLabel;
}
