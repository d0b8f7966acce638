/*
 * Declares the baby pad list item binding: a protected BabyPadUiModel field that the subclass
 * reads at bind time, and the item's root LinearLayout as a public final field.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class LayoutBabyPadItemBinding extends androidx.databinding.ViewDataBinding {
    protected sysdata.it.kitseggiolino.ui.widget.model.BabyPadUiModel model;
    protected LayoutBabyPadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    public final android.widget.LinearLayout root;
}
