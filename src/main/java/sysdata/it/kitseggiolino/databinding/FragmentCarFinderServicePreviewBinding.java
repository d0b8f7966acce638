/*
 * Declares the base binding for the car finder service preview layout, exposing its map container
 * and title view as public final fields that the constructor sets once.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCarFinderServicePreviewBinding extends ViewDataBinding {
    public final FrameLayout mapContainer;
    public final TextView titleView;

    protected FragmentCarFinderServicePreviewBinding(Object __bindingComponent, View __root, int __localFieldCount
        , FrameLayout mapContainer, TextView titleView) {
        super(__bindingComponent, __root, __localFieldCount);
        this.mapContainer = mapContainer;
        this.titleView = titleView;
    }
}
