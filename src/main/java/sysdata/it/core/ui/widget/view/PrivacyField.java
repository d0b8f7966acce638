/*
 * A consent checkbox field whose label is HTML built from the model's error text, with clickable
 * links. The checkbox tint comes from the configured primary color, and both tapping the label and
 * toggling the box write the checked state into a Boolean FormFieldUiModel.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutPrivacyFieldBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.utils.Utils;

public class PrivacyField extends LinearLayout  {
    private LayoutPrivacyFieldBinding binding;
    private FormFieldUiModel<Boolean, Object> model;


    public PrivacyField(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflaterService != null) {
            binding = DataBindingUtil.inflate(inflaterService, R.layout.layout_privacy_field, this, true);
        }

        setOrientation(LinearLayout.VERTICAL);
        // Color.parseColor throws IllegalArgumentException if the configured primary color is not
        // a valid color string.
        int tintColor = Color.parseColor(Configuration.getColor().getPrimaryColor());
        Utils.setCheckBoxTint(binding.checkBox, tintColor);
    }

    private void onRowClick(View v) {
        // toggle also fires the checked-change listener, so the model gets the same value twice,
        // once from each handler.
        binding.checkBox.toggle();
        model.setValue(binding.checkBox.isChecked());
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        model.setValue(isChecked);
    }

    public void setModel(FormFieldUiModel<Boolean, Object> model) {
        this.model = model;

        binding.setModel(model);
        if (this.model != null){
            // A null value is shown as unchecked.
            boolean checked = this.model.getValue() != null && this.model.getValue();
            // On the first setModel no change listener is attached yet, so nothing is written
            // back; on later calls, if the state changes, the earlier listener stores it into the
            // new model, so a null value can become false.
            binding.checkBox.setChecked(checked);
        }
        if (this.model != null) {
            binding.privacyText.setText(Html.fromHtml(this.model.getErrorText()));
        }
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyText.setOnClickListener(this::onRowClick);
        binding.checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }
}
