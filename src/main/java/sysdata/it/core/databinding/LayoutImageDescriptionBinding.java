/*
 * Abstract binding for a layout with one description TextView and an ImageDescriptionUiModel
 * variable. Its constructor only stores the view, which the subclass's setModel and
 * executeBindings later fill in.
 */
package sysdata.it.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sysdata.it.core.ui.widget.model.ImageDescriptionUiModel;

public abstract class LayoutImageDescriptionBinding extends ViewDataBinding {
    // variables
  protected ImageDescriptionUiModel model;
    // views
  public final TextView description;

    public abstract void setModel(ImageDescriptionUiModel model);


    protected  LayoutImageDescriptionBinding(Object bindingComponent, View root, int localFieldCount
            , TextView description
    ) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
    }
}
