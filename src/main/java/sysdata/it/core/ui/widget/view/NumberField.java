/*
 * A numeric form field bound to a FormFieldUiModel: setModel turns a numeric model value into a
 * whole-number string, binds the model and installs a text watcher that writes every edit back to
 * the model as a string. Tapping the icon opens a DialogScreen whose title and message come from
 * the model's error text and placeholder, and either dialog button closes it. getValue reads the
 * typed text as a double.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutNumberFieldBinding;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class NumberField extends LinearLayout implements OnClickListener {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(NumberField.class);
    private LayoutNumberFieldBinding binding;
    private FormFieldUiModel<String, Object> model;
    private DialogScreen dialog;
    private TextWatcher inputWatcher;

    public NumberField(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflaterService != null) {
            binding = DataBindingUtil.inflate(inflaterService, R.layout.layout_number_field, this, true);
        }

        setOrientation(LinearLayout.VERTICAL);
        // Only the icon is a click target; onClick ignores any other view.
        binding.icon.setOnClickListener(this);
    }

    private void onInfoClick() {
        showInfoDialog();
    }

    private SimpleDialogContentWidget createContentWidget(DialogContentUiModel model) {
        final SimpleDialogContentWidget widget = new SimpleDialogContentWidget(getContext());
        widget.bind(model);
        return widget;
    }

    private void showInfoDialog() {
        final DialogUiModel uiModel = getInfoDialogUiModel();
        SimpleDialogContentWidget contentWidget = createContentWidget(uiModel.getContent());
        // The dialog is kept in a field so dismissDialog can close it later; a second tap replaces
        // the reference with a new dialog.
        dialog = DialogScreen.newInstance(uiModel);
        dialog.setContent(contentWidget);
        // The context has to be an AppCompatActivity, since its fragment manager hosts the dialog.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "DelegaDialog");
        // Both callbacks only close the dialog; nothing is reported back to the field's model.
        dialog.setListener(new DialogScreen.DialogScreenListener() {

            @Override
            public void onCancel() {
                dismissDialog();
            }

            @Override
            public void onConfirm() {
                dismissDialog();
            }
        });
    }

    private DialogUiModel getInfoDialogUiModel() {
        SimpleDialogContentUiModel content = new SimpleDialogContentUiModel.Builder()
                .setMessage(model.getPlaceholder())
                .build();

        final DialogUiModel uiModel = new DialogUiModel.Builder()
                .setTitle(model.getErrorText())
                .setCancelable(true)
                .setDismissOnOutsideTouch(true)
                .setContent(content)
                .setShowProgress(false)
                .build();
        return uiModel;
    }

    /**
     * A null model leaves the EditText unchanged; otherwise it is enabled exactly when the model
     * is visible and limited to digits by TYPE_CLASS_NUMBER.
     */
    public static void configureEditText(EditText editText, FormFieldUiModel<String, Object> model) {
        if (model == null) {
            return;
        }

        editText.setEnabled(model.isVisible());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setModel(FormFieldUiModel model) {
        this.model = model;
        if (model != null) {
            Object value = model.getValue();
            // Only Double, Float, Long and Integer values are rewritten; strings and other types
            // pass through. Example: 12.7 becomes "13" and the Integer 5 becomes "5", since %.0f
            // rounds half up and drops the decimals.
            if (value instanceof Double || value instanceof Float || value instanceof Long || value instanceof Integer) {
                this.model.setValue(String.format("%1$.0f", ((Number) value).doubleValue()));
            }
        }

        binding.setModel(this.model);
        // The previous watcher is removed first so repeated setModel calls leave only one watcher
        // on the input; on the first call inputWatcher is null and nothing is removed.
        binding.input.removeTextChangedListener(inputWatcher);
        inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reads the field rather than a captured model, so it writes to
                // whichever model is current; the raw text is stored, e.g. "42" as a String.
                if (NumberField.this.model != null) {
                    NumberField.this.model.setValue(s.toString());
                }
            }
        };
        binding.input.addTextChangedListener(inputWatcher);
    }

    public void dismissDialog() {
        // Does nothing if no dialog was opened or it is not visible right now.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    public double getValue() {
        double value = 0;
        try {
            // Empty or non-numeric text throws NumberFormatException, which is logged and yields
            // 0; for example "" gives 0.0 and "42" gives 42.0.
            value = Double.parseDouble(binding.input.getText().toString());
        } catch (NumberFormatException e) {
            logger.error("getValue: ", e);
        }

        return value;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.icon) {
            onInfoClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }
}
