/*
 * Shows a message with a negative and a positive button as DialogScreen content. The constructor
 * inflates the data-binding layout into this vertical LinearLayout with 20 dp padding. bind casts
 * the generic model, binds it, paints the background from the header text and builds both button
 * models. Taps are relayed to one TwoButtonDialogListener and are dropped while no listener is
 * set.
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
import sysdata.it.core.databinding.LayoutTwoButtonDialogContentBinding;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.utils.Utils;

public class TwoButtonDialogContentWidget extends LinearLayout implements DialogScreen.DialogContent {

    private LayoutTwoButtonDialogContentBinding binding;

    private TwoButtonDialogListener listener;

    public TwoButtonDialogContentWidget(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_two_button_dialog_content, this, true);
        }
        setOrientation(LinearLayout.VERTICAL);
        // The int cast drops any fractional part of the pixel value returned by dpToPx.
        int padding = (int) Utils.dpToPx(20.0F);
        setPadding(padding, padding, padding, padding);
    }

    private void onFirstButtonClick(View view) {
        notifyFirstButtonClicked();
    }

    private void onSecondButtonClick(View view) {
        notifySecondButtonClicked();
    }

    private void notifySecondButtonClicked() {
        if (listener != null) listener.onSecondButtonClicked();
    }

    private void notifyFirstButtonClicked() {
        if (listener != null) listener.onFirstButtonClicked();
    }

    public void bind(DialogContentUiModel model) {
        // The cast throws ClassCastException for a content model of another type.
        TwoButtonDialogContentUiModel twoButtonDialogContentUiModel = ((TwoButtonDialogContentUiModel) model);
        binding.setModel(twoButtonDialogContentUiModel);
        // Color.parseColor throws IllegalArgumentException if the header text is not a color
        // string.
        setBackgroundColor(Color.parseColor(twoButtonDialogContentUiModel.getHeaderText()));
        // The negative button takes the neutral text and never gets the Configuration styling.
        SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder()
                .setText(twoButtonDialogContentUiModel.getNeutralText())
                .setMaxLines(-1)
                .build();
        binding.negativeButton.bind(buttonUiModel);
        SdButtonUiModel.Builder builder = new SdButtonUiModel.Builder()
                .setText(twoButtonDialogContentUiModel.getLinkText())
                .setMaxLines(-1);
        // Only the positive button, and only for a cancelable model, gets the font family,
        // typeface, icon and elevation read from Configuration.
        if (twoButtonDialogContentUiModel.isCancelable())
            builder.setFontFamily(Configuration.getColor().getFontFamily())
                    .setTypeface(Configuration.getColor().getLanguage())
                    .setIconUrl(Configuration.getColor().getLanguage())
                    .setElevation(getResources().getDimensionPixelSize(R.dimen.button_widget_border_width));
        SdButtonUiModel buttonPositiveUiModel = builder.build();
        binding.positiveButton.bind(buttonPositiveUiModel);
        // Listeners are set after both buttons are bound, and a later bind replaces them instead
        // of adding more.
        binding.negativeButton.setOnClickListener(this::onFirstButtonClick);
        binding.positiveButton.setOnClickListener(this::onSecondButtonClick);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the binding's listeners. The null check only covers a layout that was never
        // inflated.
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(TwoButtonDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks follow button order: first is the negative button and second is the positive
     * one.
     */
    public interface TwoButtonDialogListener {
        void onFirstButtonClicked();

        void onSecondButtonClicked();
    }
}
