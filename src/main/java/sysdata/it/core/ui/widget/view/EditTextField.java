/*
 * Text input row, a vertical LinearLayout with a data-bound input field and an info icon. bind
 * stores a String FormFieldUiModel and caps the length when the model asks. It also attaches a
 * watcher that copies every edit into the model, so the model's value follows what is typed. The
 * static bindEditText picks masked password input, a multi-line box or plain single-line text from
 * the model's hint and line count. Tapping the icon opens a dialog titled with the model's error
 * text that shows its placeholder as the message.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutEditTextBinding;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;

public class EditTextField extends LinearLayout implements View.OnClickListener {

    private FormFieldUiModel<String, Object> model;
    private LayoutEditTextBinding binding;
    private DialogScreen dialog;

    public EditTextField(Context context) {
        super(context);
        initView(context, null);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private SimpleDialogContentWidget createDialogContent(final DialogContentUiModel model) {
        SimpleDialogContentWidget mSimpleDialogContentWidget = new SimpleDialogContentWidget(getContext());
        mSimpleDialogContentWidget.bind(model);
        return mSimpleDialogContentWidget;
    }

    /**
     * The layout is attached to this widget, and only the icon is wired to onClick.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_edit_text, this, true);
        }

        setOrientation(VERTICAL);
        binding.iconImage.setOnClickListener(this);
    }

    private void onInfoClick() {
        showInfoDialog();
    }

    /**
     * The context is cast to AppCompatActivity to reach its support fragment manager, so the
     * widget must live in such an activity. Cancel and confirm both close the dialog through
     * dismissDialog.
     */
    private void showInfoDialog() {
        DialogUiModel uiModel = getInfoDialogUiModel();
        SimpleDialogContentWidget view = createDialogContent(uiModel.getContent());
        dialog = DialogScreen.newInstance(uiModel);
        dialog.setContent(view);
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "DelegaDialog");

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

    /**
     * Can only run after bind, since it reads the placeholder and error text from the stored
     * model.
     */
    private DialogUiModel getInfoDialogUiModel() {
        SimpleDialogContentUiModel data = new SimpleDialogContentUiModel.Builder()
                .setMessage(model.getPlaceholder())
                .build();
        return new DialogUiModel.Builder()
                .setTitle(model.getErrorText())
                .setCancelable(true)
                .setDismissOnOutsideTouch(true)
                .setContent(data)
                .setShowProgress(false)
                .build();
    }

    /**
     * A null model leaves the view as is. The hint must be non-null because equals is called on
     * it. The hints PASSWORD, CONFIRM_PASSWORD and OLD_PASSWORD get text-password input with dot
     * masking. Any other hint with maxLines above 1, such as 4, becomes a multi-line box fixed at
     * 4 lines with the no-enter-action IME flag. Anything else gets plain text input.
     */
    public static void bindEditText(EditText view, FormFieldUiModel<String, Object> model) {
        if (model == null) return;
        view.setEnabled(model.isVisible());

        if (model.getHint().equals("PASSWORD") || (model.getHint().equals("CONFIRM_PASSWORD") || model.getHint().equals("OLD_PASSWORD"))) {
            view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            view.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            if (model.getMaxLines() > 1) {
                view.setSingleLine(false);
                view.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                view.setLines(model.getMaxLines());
                view.setMaxLines(model.getMaxLines());
            } else {
                view.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    /**
     * A maxLength of -1 means no limit. Any other value, such as 50, installs a LengthFilter that
     * replaces the field's filters and stops input at 50 characters.
     */
    public void bind(FormFieldUiModel<String, Object> model) {
        this.model = model;
        binding.setModel(model);

        if (model.getMaxLength() != -1)
            binding.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())});

        binding.inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes through getmUiModel, so each edit goes to whatever model bind stored most
                // recently.
                getmUiModel().setValue(s.toString());
            }
        });
    }

    /**
     * The model is updated first. setText then fires the watcher, which writes the same string
     * into the model again.
     */
    public void setText(String text) {
        model.setValue(text);
        binding.inputField.setText(text);
    }

    /**
     * Reads the field directly, not the model.
     */
    public String getText() {
        return binding.inputField.getText().toString();
    }

    public FormFieldUiModel<String, Object> getmUiModel() {
        return model;
    }

    public interface EditTextListener {

    }

    public void setListener(EditTextListener listener) {

    }

    /**
     * Only the icon is registered with this listener, so any click here opens the info dialog.
     */
    @Override
    public void onClick(View v) {
        onInfoClick();
    }

    /**
     * Does nothing when no dialog has been shown or it is no longer visible.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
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
