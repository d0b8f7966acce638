/*
 * Date input row, a vertical LinearLayout whose data-bound layout holds an input field and an
 * icon. Tapping the field opens a platform DatePickerDialog seeded from the model's
 * epoch-millisecond value, or from the current date when that value is null or 0. The picked day
 * is written back into the model as millis and re-bound, and the static bindEditText shows the
 * value as dd/MM/yyyy. Tapping the icon shows an info dialog built from the model's placeholder
 * and error texts. bind has to run before either tap, because both paths read the model field.
 */
package sysdata.it.core.ui.widget.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutDateFieldBinding;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.utils.DateUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class DateField extends LinearLayout implements View.OnClickListener {

    /**
     * Shared by all instances; used only to trace the picked date.
     */
    private static final BaseLogger logger = BaseLoggerFactory.forClass(DateField.class);
    /**
     * Holds the date in milliseconds. Null or 0 counts as no date chosen, and the picker then
     * opens on today.
     */
    private FormFieldUiModel<Long, Object> model;
    private LayoutDateFieldBinding binding;
    /**
     * Holds the info dialog shown most recently, so dismissDialog can close it.
     */
    private DialogScreen dialog;

    public DateField(Context context) {
        super(context);
        initView(context, null);
    }

    private SimpleDialogContentWidget createDialogContent(final DialogContentUiModel model) {
        SimpleDialogContentWidget mSimpleDialogContentWidget = new SimpleDialogContentWidget(getContext());
        mSimpleDialogContentWidget.bind(model);
        return mSimpleDialogContentWidget;
    }

    /**
     * The input field gets its own handler that opens the picker, while the icon goes through
     * onClick. Because of this split, onClick only has to recognise the icon.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_date_field, this, true);
        }
        setOrientation(VERTICAL);
        binding.inputField.setClickable(true);
        binding.inputField.setOnClickListener(this::onDateClick);
        binding.iconImage.setOnClickListener(this);
    }

    private void onDateClick(View v) {
        openDatePicker();
    }

    /**
     * The title comes from the model's error text and the message from its placeholder. The dialog
     * can be cancelled, closes on an outside touch and shows no progress indicator.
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
     * Only year, month and day are overwritten on the Calendar that seeded the picker, so its time
     * of day carries into the stored millis. The month is zero-based, as DatePicker reports it:
     * picking the third month logs "month: 2".
     */
    private void onDateSet(Calendar calendar, DatePicker datePicker, int year, int month, int day) {

        String msg = "day: " + day + " - month: " + month + " - year: " + year;
        logger.debug("onDateSet " + msg);

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        updateDateMillis(calendar.getTimeInMillis());
    }

    private void onInfoClick() {
        showInfoDialog();
    }

    /**
     * A null or zero value opens the picker on today. Any other value reopens it on the stored
     * day, such as a date set earlier by onDateSet.
     */
    private void openDatePicker() {
        Calendar cal;
        if (model.getValue() == null || model.getValue() == 0) {
            cal = DateUtils.getCurrentCalendar();
        } else {
            cal = DateUtils.getCalendar(model.getValue());
        }
        showDatePickerDialog(cal);
    }

    /**
     * The lambda captures this Calendar, so onDateSet updates the same instance. If the user
     * cancels, the model is left untouched.
     */
    private void showDatePickerDialog(final Calendar cal) {

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (datePicker, y, m, d) -> {
            onDateSet(cal, datePicker, y, m, d);
        }, year, month, day);

        datePickerDialog.show();
    }

    /**
     * The dialog is shown through the host's support fragment manager, so the context must be an
     * AppCompatActivity or the cast throws. Cancel and confirm both just dismiss it.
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
     * A null model leaves the EditText untouched. Enabled follows the model's visible flag. A null
     * value shows an empty string; otherwise DateUtils formats the millis with the dd/MM/yyyy
     * pattern.
     */
    public static void bindEditText(EditText view, FormFieldUiModel<Long, Object> model) {
        if (model == null) return;
        view.setEnabled(model.isVisible());
        String value = model.getValue() == null ? "" : DateUtils.formatDate(model.getValue(), "dd/MM/yyyy");
        view.setText(value);
    }

    /**
     * executePendingBindings applies the new value to the field immediately instead of waiting for
     * the next frame.
     */
    private void updateDateMillis(long timeMillis) {
        model.setValue(timeMillis);
        binding.setModel(model);
        binding.executePendingBindings();
    }

    public void bind(FormFieldUiModel<Long, Object> model) {
        this.model = model;
        binding.setModel(model);
        binding.inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Acts only if a dialog exists and is still visible, so a call before any dialog, or a
     * repeated call, does nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the displayed text, i.e. the formatted date, not the millis held in the model.
     */
    public String getText() {
        return binding.inputField.getText().toString();
    }

    /**
     * The input field has its own listener, so this reacts only to the icon.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.iconImage) {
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
