/*
 * Shows a message-only body as DialogScreen content, with no buttons and no listener. The
 * constructor inflates the data-binding layout into this vertical LinearLayout and pads it by 20
 * dp on all sides. bind casts the generic model to the simple model, binds it to the layout and
 * paints the background from the model's header text.
 */
package sysdata.it.core.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutSimpleDialogContentBinding;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.utils.Utils;

public class SimpleDialogContentWidget extends LinearLayout implements DialogScreen.DialogContent {

    private LayoutSimpleDialogContentBinding binding;

    public SimpleDialogContentWidget(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_simple_dialog_content, this, true);
        }
        setOrientation(LinearLayout.VERTICAL);
        int padding = (int) Utils.dpToPx(20.0F);
        setPadding(padding, padding, padding, padding);
    }

    public void bind(DialogContentUiModel model) {
        // A content model of any other type makes this cast throw ClassCastException.
        SimpleDialogContentUiModel simpleDialogModel = ((SimpleDialogContentUiModel) model);
        binding.setModel(simpleDialogModel);
        // Color.parseColor throws IllegalArgumentException if the header text is not a color
        // string.
        setBackgroundColor(Color.parseColor(simpleDialogModel.getHeaderText()));
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds on detach. binding is null only if inflation did not happen, hence the check.
        if (binding != null) {
            binding.unbind();
        }
    }
}
