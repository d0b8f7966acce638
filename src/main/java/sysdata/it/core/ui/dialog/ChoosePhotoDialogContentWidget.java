/*
 * Shows a photo-source choice with two buttons as content inside DialogScreen. bind casts the
 * generic content model to the photo-choice model, hands it to the inflated data-binding layout,
 * paints the background, and builds the labels of the camera and gallery buttons. Clicks on those
 * two buttons go through small private relays to one OnPhotoDialogClickListener as first and
 * second button events, and are ignored while no listener is set. The constructor must have
 * inflated the layout before bind runs, and bind must run before either button can report a click.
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
import sysdata.it.core.databinding.LayoutChoosePhotoDialogContentDialogContentBinding;
import sysdata.it.core.ui.dialog.model.ChoosePhotoDialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;

public class ChoosePhotoDialogContentWidget extends LinearLayout implements DialogScreen.DialogContent {

    /**
     * Stays null only when no LayoutInflater service is returned, in which case bind cannot run.
     */
    private LayoutChoosePhotoDialogContentDialogContentBinding binding;

    private OnPhotoDialogClickListener listener;

    public ChoosePhotoDialogContentWidget(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // attachToRoot is true, so the inflated layout becomes this LinearLayout's child and
            // the widget itself is the view that getView hands to DialogScreen.
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_choose_photo_dialog_content_dialog_content, this, true);
        }
        setOrientation(LinearLayout.VERTICAL);
    }

    private void onFirstButtonClick(View view) {
        notifyFirstButtonClicked();
    }

    private void onSecondButtonClick(View view) {
        notifySecondButtonClicked();
    }

    private void notifyFirstButtonClicked() {
        if (listener != null) listener.onFirstButtonClicked();
    }

    private void notifySecondButtonClicked() {
        if (listener != null) listener.onSecondButtonClicked();
    }

    public void bind(DialogContentUiModel model) {
        // The cast throws ClassCastException if a content model of another type is passed.
        ChoosePhotoDialogContentUiModel choosePhotoDialogModel = ((ChoosePhotoDialogContentUiModel) model);
        binding.setModel(choosePhotoDialogModel);
        // The header text is passed to Color.parseColor, so it must be a color string such as
        // "#RRGGBB" or a named color, or IllegalArgumentException is thrown.
        setBackgroundColor(Color.parseColor(choosePhotoDialogModel.getHeaderText()));
        SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder()
                .setText(choosePhotoDialogModel.getCameraText())
                .setMaxLines(-1)
                .build();
        binding.cameraButton.bind(buttonUiModel);
        buttonUiModel = new SdButtonUiModel.Builder()
                .setText(choosePhotoDialogModel.getClearText())
                .setMaxLines(-1)
                .build();
        binding.galleryButton.bind(buttonUiModel);
        // Camera maps to the first listener callback and gallery to the second.
        binding.cameraButton.setOnClickListener(this::onFirstButtonClick);
        binding.galleryButton.setOnClickListener(this::onSecondButtonClick);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding on detach removes the binding's listeners. The field itself is kept, so this
        // null check only covers a failed inflation.
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setOnPhotoDialogClickListener(OnPhotoDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoDialogClickListener {
        void onFirstButtonClicked();

        void onSecondButtonClicked();
    }
}
