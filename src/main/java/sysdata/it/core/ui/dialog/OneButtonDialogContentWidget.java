/*
 * Shows a message with one action button as DialogScreen content. The constructor inflates the
 * data-binding layout into this vertical LinearLayout with 20 dp padding on every side. bind then
 * casts the generic model, binds it to the layout, paints the background from the model's header
 * text and builds the button from its tertiary text. Button taps reach the
 * RegistrationCodeSentDialogListener if one is set and are dropped otherwise.
 */
package sysdata.it.core.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutOneButtonDialogContentBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.utils.Utils;

public class OneButtonDialogContentWidget extends LinearLayout implements DialogScreen.DialogContent {

    private LayoutOneButtonDialogContentBinding binding;

    private RegistrationCodeSentDialogListener listener;

    public OneButtonDialogContentWidget(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_one_button_dialog_content, this, true);
        }
        setOrientation(LinearLayout.VERTICAL);
        // The int cast drops any fractional part of the pixel value returned by dpToPx.
        int padding = (int) Utils.dpToPx(20.0F);
        setPadding(padding, padding, padding, padding);
    }

    private void onButtonClick(View view) {
        notifyButtonClicked();
    }

    private void notifyButtonClicked() {
        if (listener != null) listener.onButtonClicked();
    }


    public void bind(DialogContentUiModel model) {
        OneButtonDialogContentUiModel simpleDialogModel = (OneButtonDialogContentUiModel)model;
        binding.setModel(simpleDialogModel);
        // Color.parseColor throws IllegalArgumentException when the header text is not a color
        // string.
        setBackgroundColor(Color.parseColor(simpleDialogModel.getHeaderText()));
        SdButtonUiModel.Builder builder = new SdButtonUiModel.Builder()
                .setText(simpleDialogModel.getTertiaryText())
                .setMaxLines(-1);
        // Only a cancelable model gives the button the font family, typeface, icon and elevation
        // values read from Configuration. Otherwise the builder leaves those unset.
        if (simpleDialogModel.isCancelable())
            builder.setTypeface(Configuration.getColor().getLanguage())
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setIconUrl(Configuration.getColor().getLanguage())
                .setElevation(getResources().getDimensionPixelSize(R.dimen.button_widget_border_width));
        SdButtonUiModel buttonUiModel = builder.build();
        binding.button.bind(buttonUiModel);
        // bind replaces the click listener each time it runs, so repeated binds never stack
        // handlers.
        binding.button.setOnClickListener(this::onButtonClick);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(RegistrationCodeSentDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the single callback, fired once for each tap on the button.
     */
    public interface RegistrationCodeSentDialogListener {

        void onButtonClicked();

    }
}
