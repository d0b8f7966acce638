/*
 * Declares the base binding for the map screen, whose only exposed view is the FrameLayout that
 * holds the map, stored once by the constructor.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentGoogleMapsBinding extends ViewDataBinding {
    public final FrameLayout mapContainer;

    protected FragmentGoogleMapsBinding(Object __bindingComponent, View __root, int __localFieldCount
        , FrameLayout mapContainer) {
        super(__bindingComponent, __root, __localFieldCount);
        this.mapContainer = mapContainer;
    }
}
