/*
 * Lays out the add-delegate congratulations content as a vertical LinearLayout that a DialogScreen
 * can host. The constructor inflates a data-bound layout straight into the view. bindModel then
 * hands the model to that binding and sets the background color. The binding is released when the
 * view leaves the window.
 */
package sysdata.it.kitbase.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutAddDelegateCongratulationsDialogContentBinding;
import sysdata.it.kitbase.ui.dialog.model.AddDelegateCongratulationsDialogContentUiModel;

public class AddDelegateCongratulationsDialogContentWidget extends LinearLayout implements DialogScreen.DialogContent{

    //-------------------------------------------------
    // Fields
    //-------------------------------------------------

    private final String simpleClassName;
    private LayoutAddDelegateCongratulationsDialogContentBinding binding;

    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    public AddDelegateCongratulationsDialogContentWidget(final Context context) {
        super(context);
        this.simpleClassName = this.getClass().getSimpleName();
        inflateBinding(context, null);
    }

    //-------------------------------------------------
    // Inflate Binding
    //-------------------------------------------------

    /** Inflate data binding, called from constructor. */
    private void inflateBinding(Context context, AttributeSet attributeSet) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing attachToParent as true puts the layout's views directly under this LinearLayout,
        // which is why getView can return this object as the dialog content.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_add_delegate_congratulations_dialog_content, this, true);
        setOrientation(VERTICAL);
    }

    /**
     * The model must be an AddDelegateCongratulationsDialogContentUiModel, or the cast throws
     * ClassCastException. Its header text must be a color string that Color.parseColor accepts,
     * such as "#FFFFFF", or parseColor throws IllegalArgumentException.
     */
    public void bindModel(DialogContentUiModel model){
        binding.setModel((AddDelegateCongratulationsDialogContentUiModel) model);
        setBackgroundColor(Color.parseColor(model.getHeaderText()));
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding drops the binding's hold on the bound model once the view is no longer
        // attached.
        if(binding!=null){
            binding.unbind();
        }
    }
}
