/*
 * Vertical form field that shows phone numbers from a FormFieldUiModel in a spinner, next to a
 * send-SMS button, and returns the selected number's value. setField stores and binds the model,
 * then fills the spinner through setPhoneNumbers. setPhoneNumbers builds an ArrayAdapter, selects
 * the first entry and applies the spinner's background and tint. The button is set up in init, and
 * its clicks go through onSendClicked to requestToken. The binding is unbound on detach.
 */
package sysdata.it.core.ui.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutUserIdentifySelectPhoneNumberBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;

import androidx.appcompat.content.res.AppCompatResources;

public class UserIdentifySelectPhoneNumberField extends LinearLayout {

    public interface UserIdentifyPhoneNumberListener {}

    private FormFieldUiModel<String, SpinnerItem> model;
    private LayoutUserIdentifySelectPhoneNumberBinding binding;

    public UserIdentifySelectPhoneNumberField(Context context) {
        super(context);

        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_user_identify_select_phone_number, this, true);
        // Only the Context constructor exists, so attrs is always null here.
        setOrientation(LinearLayout.VERTICAL);

        setupButton();
    }

    private void setupButton() {
        // The label comes from a string resource, so it follows the device locale.
        SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder()
                .setText(getContext().getString(R.string.registration_security_token_send_SMS_button))
                .setMaxLines(-2)
                .build();

        binding.sendSmsButton.bind(buttonUiModel);
        binding.sendSmsButton.setOnClickListener(v -> onSendClicked(v));
    }

    /**
     * The suppression covers the restricted AppCompat tint method. A single empty state set
     * applies the tint in every state.
     */
    @SuppressLint("RestrictedApi")
    private void styleSpinner() {
        binding.phoneNumbersSpinner.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.phone_spinner_background));

        // parseColor throws when the configured color string is invalid.
        int primaryColor = Color.parseColor(Configuration.getColor().getLanguage());

        int[] colors = new int[]{primaryColor};
        int[][] states = new int[][]{new int[]{}};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.phoneNumbersSpinner.setSupportBackgroundTintList(colorStateList);
    }

    private void onSendClicked(View v) {
        requestToken();
    }

    private void requestToken() {}

    /**
     * field must not be null, since its options are read without a check. A null options list
     * leaves the spinner as it was.
     */
    public void setField(FormFieldUiModel<String, SpinnerItem> field) {
        this.model = field;
        binding.setModel(field);
        setPhoneNumbers(field.getOptions());
    }

    public String getPhoneNumber() {
        // Returns null when nothing is selected, for example before any adapter has been set.
        SpinnerItem selectedItem = (SpinnerItem) binding.phoneNumbersSpinner.getSelectedItem();
        return selectedItem != null ? selectedItem.getValue() : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if ( binding != null )
            binding.unbind();
    }

    public void setListener(UserIdentifyPhoneNumberListener listener) {}

    public void setPhoneNumbers(List<SpinnerItem> phoneNumbers) {
        // A null list keeps any earlier adapter, selection and styling.
        if ( phoneNumbers == null )
            return;

        // ArrayAdapter shows each SpinnerItem's toString() in the phone_spinner_item layout for
        // the closed spinner.
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
                binding.phoneNumbersSpinner.getContext(),
                R.layout.phone_spinner_item,
                phoneNumbers
        );

        // The open dropdown uses the platform's simple dropdown row instead.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.phoneNumbersSpinner.setAdapter(adapter);
        binding.phoneNumbersSpinner.setSelection(0);

        // Styling runs only here, after an adapter is set. Until a non-null list arrives, the
        // spinner keeps the background from its layout.
        styleSpinner();
    }
}
