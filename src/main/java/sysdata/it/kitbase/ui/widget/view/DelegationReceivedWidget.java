/*
 * Shows one received delegation invitation with a photo and two action icons, and turns taps into
 * a yes/no dialog that forwards the chosen action to a DelegationsReceivedViewModel. bind stores
 * the model and view model, sizes and fills the photo, and sets which icons are visible for the
 * invitation status. It also wires the status icon to delete and the avatar to confirm.
 * showConfirmDialog builds the question from the status and action; its first button calls
 * performAction, closes the dialog and asks the KitScreen host for a loading overlay. The hosting
 * context must be both a FragmentActivity and a KitScreen, or the casts in the dialog path throw
 * ClassCastException.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.utils.Base64Utils;
import sysdata.it.core.utils.Utils;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutDelegationReceivedBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.widget.model.DelegationReceivedUiModel;
import sysdata.it.kitbase.viewmodel.DelegationsReceivedViewModel;

public class DelegationReceivedWidget extends LinearLayout {

    /**
     * The two actions a tap can request: CONFIRM from the avatar, DELETE from the status icon.
     */
    public enum ActionType {
        CONFIRM,
        DELETE
    }

    private LayoutDelegationReceivedBinding binding;
    private DelegationReceivedUiModel model;
    private DelegationsReceivedViewModel viewModel;
    /**
     * Holds the last dialog opened by this row; each new dialog replaces it, so dismissDialog
     * reaches only the newest one.
     */
    protected DialogScreen dialogScreen;

    public DelegationReceivedWidget(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_delegation_received, this, true);
    }

    /**
     * PENDING shows both icons, so the invitation can be confirmed or refused. ACCEPTED shows only
     * the status icon, which leads to delete. Any other status, including null, hides both. Every
     * branch sets both views, so a reused row never keeps icons from an earlier status.
     */
    private void updateButtons(DelegationReceivedUiModel model) {
        if (model.getStatus() == InvitationDTObase.StatusEnum.PENDING) {
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.avatar.setVisibility(View.VISIBLE);
        } else if(model.getStatus() == InvitationDTObase.StatusEnum.ACCEPTED){
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.avatar.setVisibility(View.GONE);
        }
        else{
            binding.statusIcon.setVisibility(View.GONE);
            binding.avatar.setVisibility(View.GONE);
        }
    }

    /**
     * A dialog that was created but is no longer showing counts as not visible, so dismissDialog
     * leaves it alone.
     */
    private boolean isDialogVisible() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    /**
     * The status comes from the model captured when bind set this click listener.
     */
    private void onDeleteClick(DelegationReceivedUiModel model, View view) {
        showConfirmDialog(model.getStatus(), ActionType.DELETE);
    }
    private void onConfirmClick(DelegationReceivedUiModel model, View view) {
        showConfirmDialog(model.getStatus(), ActionType.CONFIRM);
    }

    /**
     * Height is used for both sides, so the photo is square. A null message clears the photo,
     * so a reused row does not keep its earlier photo.
     */
    private void bindImage(DelegationReceivedUiModel model){
        int duration = (int) Utils.dpToPx(model.getHeight());
        ViewGroup.LayoutParams params = binding.photo.getLayoutParams();
        params.height = duration;
        params.width = duration;
        binding.photo.setLayoutParams(params);

        if (model.getMessage() != null) {
            binding.photo.setImageBitmap(Base64Utils.decodeBase64Bitmap(model.getMessage(), Base64Utils.ImageSizeEnum.PROFILE));
        } else {
            binding.photo.setImageDrawable(null);
        }
    }

    /**
     * The question depends on both inputs. DELETE on PENDING gives the refuse text and CONFIRM on
     * PENDING the confirm text. ACCEPTED gives the delete text for either action, and any other
     * pair, such as a REJECTED status, gives an empty string. For example, DELETE with ACCEPTED
     * fails the first two tests and yields the delete text.
     */
    private void showConfirmDialog(InvitationDTObase.StatusEnum status, ActionType action) {
        final String date = model.getDate();
        String message = (action == ActionType.DELETE && status == InvitationDTObase.StatusEnum.PENDING) ?
                CoreApplicationContext.getAppContext().getString(R.string.delegates_received_tab_dialog_refused) :
                (action == ActionType.CONFIRM && status == InvitationDTObase.StatusEnum.PENDING) ?
                        CoreApplicationContext.getAppContext().getString(R.string.delegates_received_tab_dialog_confirm) :
                status == InvitationDTObase.StatusEnum.ACCEPTED ?
                        CoreApplicationContext.getAppContext().getString(R.string.delegates_received_tab_dialog_delete) :
                        "";


        TwoButtonDialogContentUiModel content = new TwoButtonDialogContentUiModel.Builder()
                .setNegativeText(message)
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_yes_button_title))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_no_button_title))
                .setCancelable(true)
                .build();
        DialogUiModel dialogModel = new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.common_warning_show))
                .setCancelable(false)
                .setShowProgress(true)
                .setContent(content)
                .setFullScreen(false)
                .build();

        // The content widget is bound from the dialog model's own content, so it shows the texts
        // built above.
        TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(getContext());
        widget.bind(dialogModel.getContent());

        widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                // date is taken when the dialog opens, so the action targets the invitation that
                // was shown even if the row was rebound while the dialog was open. Both delete
                // paths send REJECTED.
                if (action == ActionType.DELETE && status == InvitationDTObase.StatusEnum.PENDING) {
                    viewModel.performAction("DELETE_INVITATION", date, InvitationDTObase.StatusEnum.REJECTED.toString());
                } else if (action == ActionType.CONFIRM && status == InvitationDTObase.StatusEnum.PENDING) {
                    viewModel.performAction("CONFIRM_INVITATION", date, InvitationDTObase.StatusEnum.ACCEPTED.toString());
                } else if (status == InvitationDTObase.StatusEnum.ACCEPTED) {
                    viewModel.performAction("DELETE_INVITATION", date, InvitationDTObase.StatusEnum.REJECTED.toString());
                }
                // The dialog is closed and the overlay requested after the matching performAction
                // call, and also when no branch matched.
                dismissDialog();
                ((KitScreen)getContext()).showLoadingOverlayIfIdle();
            }

            @Override
            public void onSecondButtonClicked() {
                dismissDialog();
            }
        });


        // Each tap creates a new DialogScreen, shown with the tag confirmDialog through the host
        // activity's support fragment manager.
        dialogScreen = DialogScreen.newInstance(dialogModel);
        dialogScreen.setContent(widget);
        dialogScreen.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * this.model is stored before the listeners are set because showConfirmDialog reads the date
     * from the field. The view model is also set before any tap can reach the dialog's first
     * button.
     */
    public void bind(DelegationReceivedUiModel model, DelegationsReceivedViewModel viewModel) {
        this.model = model;
        binding.setModel(model);
        binding.executePendingBindings();
        this.viewModel = viewModel;

        bindImage(model);
        updateButtons(model);
        binding.statusIcon.setOnClickListener(x->onDeleteClick(model, x));
        binding.avatar.setOnClickListener(x->onConfirmClick(model, x));
    }

    /**
     * Does nothing when no dialog was ever opened or the last one is already hidden.
     */
    public void dismissDialog() {
        if (isDialogVisible()) {
            dialogScreen.dismiss();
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
