/*
 * Abstract binding for the bodyguard detail layout that only holds view references: title,
 * subtitle, list, empty text, action button, container, header and footer text. Each arrives
 * through the constructor and is stored in a final field, so the set of views is fixed for the
 * binding's life. Unlike the battery and BLE detail bindings, it declares no model field or
 * setter.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.core.ui.widget.view.TextHeaderWidget;

public abstract class FragmentBodyguardDetailBinding extends ViewDataBinding {
    protected FragmentBodyguardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , TextView subtitle
        , RecyclerView list
        , TextView emptyText
        , sysdata.it.core.ui.widget.view.SdButtonWidget actionButton
        , LinearLayout container
        , sysdata.it.core.ui.widget.view.TextHeaderWidget header
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
        this.emptyText = emptyText;
        this.actionButton = actionButton;
        this.container = container;
        this.header = header;
        this.footerText = footerText;
    }


    public final TextView title;
    public final TextView subtitle;
    public final RecyclerView list;
    public final TextView emptyText;
    public final sysdata.it.core.ui.widget.view.SdButtonWidget actionButton;
    public final LinearLayout container;
    public final TextHeaderWidget header;
    public final TextView footerText;
}
