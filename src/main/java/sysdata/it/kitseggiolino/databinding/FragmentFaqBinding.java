/*
 * Declares the base binding for the FAQ screen, holding only the list's RecyclerView as a public
 * final field set by the constructor.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFaqBinding extends ViewDataBinding {
    public final RecyclerView faqList;

    protected FragmentFaqBinding(Object __bindingComponent, View __root, int __localFieldCount
        , RecyclerView faqList) {
        super(__bindingComponent, __root, __localFieldCount);
        this.faqList = faqList;
    }
}
