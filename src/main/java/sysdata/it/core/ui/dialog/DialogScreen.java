/*
 * Hosts any DialogContent view in a transparent-background DialogFragment whose header and
 * controls are driven by a parcelable DialogUiModel. newInstance stores the model in the fragment
 * arguments. onCreateView reads it back, binds it, applies its cancelable flag and inserts the
 * content view, so setContent must be called before the view is created. onViewCreated then wires
 * the close icon to cancel or dismiss and the details area to confirm, and onStart widens the
 * window when the model asks for full screen. Content and listener live only in fields, while the
 * model is kept in the arguments bundle.
 */
package sysdata.it.core.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import sysdata.it.core.R;
import sysdata.it.core.databinding.FragmentDialogScreenBinding;
import sysdata.it.core.ui.dialog.model.DialogUiModel;

public class DialogScreen extends DialogFragment {

    public interface DialogScreenListener {

        void onCancel();

        void onConfirm();
    }

    public interface DialogContent {

        ViewGroup getView();
    }

    private FragmentDialogScreenBinding binding;
    private DialogUiModel model;

    private DialogContent content;
    private DialogScreenListener listener;

    public static DialogScreen newInstance(DialogUiModel model){
        DialogScreen instance = new DialogScreen();
        Bundle args = new Bundle();
        // The same key string is read in onCreateView, so both places must change together.
        args.putParcelable("DIALOG_SCREEN_DATA_KEY", model);
        instance.setArguments(args);
        return instance;
    }

    private void bindClickListeners() {
        binding.imageView.setOnClickListener(this::onCloseClick);
        binding.detailsContainer.setOnClickListener(this::onActionClick);
    }

    private void onCloseClick(View view) {
        // With a listener set, closing is left to it. The dialog dismisses itself only when no
        // listener exists.
        if (listener != null) listener.onCancel();
        else dismiss();
    }

    private void onActionClick(View view) {
        // Taps on the details area do nothing while no listener is set.
        if (listener != null) listener.onConfirm();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dialog.requestWindowFeature must be called before the dialog's content is set, which is
        // why the title is removed here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_screen, container, false);
        if (getArguments() != null){
            model = getArguments().getParcelable("DIALOG_SCREEN_DATA_KEY");
        }
        binding.setModel(model);
        // model is dereferenced here and again in onStart, so the arguments must carry a model, as
        // newInstance provides.
        setCancelable(model.isDismissOnOutsideTouch());
        if (content != null) {
            // The content view is added on each view creation. If the view still has a parent
            // elsewhere, addView throws IllegalStateException.
            binding.contentBox.addView(content.getView());
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog window only exists once the dialog has been created, so full-screen sizing is
        // applied here on every start.
        if (model.isFullScreen() && dialog != null) {
            // The cast expects the root's parent to be a FrameLayout, as the dialog's content
            // frame is. The margins keep the match-parent window's content away from the screen
            // edges.
            ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
            int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.dialog_dialog_horizontal_margin);
            params.setMarginStart(horizontalMargin);
            params.setMarginEnd(horizontalMargin);
            binding.getRoot().setLayoutParams(params);
            binding.getRoot().requestLayout();
            Window window = dialog.getWindow();
            if (window != null){
                // Width fills the screen, less the margins set above, and height follows the
                // content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    public void setContent(DialogContent content) {
        this.content = content;
    }

    public void setListener(DialogScreenListener listener) {
        this.listener = listener;
    }
}
