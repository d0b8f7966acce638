/*
 * Exposes the single label text view of a spinner item layout as a public final field, set once by
 * the constructor.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    protected SpinnerItemBinding(Object bindingComponent, View root, int localFieldCount, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

}
