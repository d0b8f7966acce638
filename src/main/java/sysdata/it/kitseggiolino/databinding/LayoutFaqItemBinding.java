/*
 * Declares the FAQ list item binding: a protected FaqUiModel field, the root LinearLayout, icon
 * ImageView and title TextView as public final fields set once in the constructor, and an abstract
 * setModel through which callers supply the FAQ model.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

public abstract class LayoutFaqItemBinding extends androidx.databinding.ViewDataBinding {
    protected sysdata.it.core.ui.widget.model.FaqUiModel model;
    protected LayoutFaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root, android.widget.ImageView icon, android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    public abstract void setModel(sysdata.it.core.ui.widget.model.FaqUiModel model);

}
