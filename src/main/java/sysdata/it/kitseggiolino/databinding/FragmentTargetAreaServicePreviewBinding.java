/*
 * Holds the target-area service preview's FrameLayout map container and its TextView label as
 * public final fields, each set once in the constructor after the base ViewDataBinding setup.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class FragmentTargetAreaServicePreviewBinding extends androidx.databinding.ViewDataBinding {
    protected FragmentTargetAreaServicePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout mapContainer, android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapContainer = mapContainer;
        this.label = label;
    }
    public final android.widget.FrameLayout mapContainer;
    public final android.widget.TextView label;
}
