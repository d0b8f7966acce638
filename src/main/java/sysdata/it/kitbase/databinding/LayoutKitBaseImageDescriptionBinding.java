/*
 * Declares the view field and the model slot shared by the image-description layout bindings,
 * leaving the setter to the subclass that binds the model to the single TextView.
 */
package sysdata.it.kitbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Only one TextView is exposed, and the constructor just stores it after the superclass setup.
 */
public abstract class LayoutKitBaseImageDescriptionBinding extends ViewDataBinding {
    // fields
    protected sysdata.it.kitbase.ui.widget.model.ImageDescriptionUiModel mImageDescription;
    public final TextView textView;
    // methods
    public abstract void setImageDescription(sysdata.it.kitbase.ui.widget.model.ImageDescriptionUiModel ImageDescription);

    /**
     * _localFieldCount is passed through unchanged. The subclass passes 0, so no observable model
     * is registered.
     */
    protected LayoutKitBaseImageDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
