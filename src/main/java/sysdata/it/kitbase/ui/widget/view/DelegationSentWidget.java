/*
 * Shows one sent delegation and turns taps into a yes/no dialog that forwards the chosen action to
 * a DelegatesManagementViewModel. The view model arrives through setmDelegatesManagementViewModel.
 * bind only shows the model, sets the status icon's visibility, and wires the status icon to
 * resend the invitation and the avatar image to delete the delegation. Both taps go through
 * showConfirmDialog, whose first button calls performAction with the model's count as a string,
 * closes the dialog and asks the KitScreen host for a loading overlay. The hosting context must be
 * both a FragmentActivity and a KitScreen for the casts in the dialog path.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutDelegationSentBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.widget.model.DelegationSentUiModel;
import sysdata.it.kitbase.viewmodel.DelegatesManagementViewModel;

public class DelegationSentWidget extends LinearLayout {

    private LayoutDelegationSentBinding binding;
    private DelegatesManagementViewModel viewModel;
    /**
     * Holds the newest dialog opened by this row; dismissDialog reaches only that one.
     */
    protected DialogScreen dialogScreen;

    public DelegationSentWidget(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * binding stays null when no inflater service is returned; onDetachedFromWindow checks for
     * that case.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null)
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_delegation_sent, this, true);
    }

    private boolean isDialogVisible() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    private void onSendInvitationClick(DelegationSentUiModel model, View view) {
        sendInvitation(model);
    }
    private void onDeleteClick(DelegationSentUiModel model, View view) {
        deleteDelegation(model);
    }

    /**
     * The action string chooses both the question and the view model call. DELETE_DELEGATION gives
     * the delete text and SEND_INVITATION the resend text. Any other string gives an empty
     * question and no call on the first button.
     */
    private void showConfirmDialog(DelegationSentUiModel model, String action){
        String message = action.equals("DELETE_DELEGATION") ? CoreApplicationContext.getAppContext().getString(R.string.delegates_received_tab_dialog_delete) :
                        action.equals("SEND_INVITATION") ? CoreApplicationContext.getAppContext().getString(R.string.delegates_received_tab_dialog_resend) : "";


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

        TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(getContext());
        widget.bind(dialogModel.getContent());

        widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                if(action.equals("DELETE_DELEGATION")) {
                    // The count is sent as its decimal string, so a count of 12 becomes "12". The
                    // model captured when the dialog opened is used even if the row is rebound
                    // meanwhile.
                    viewModel.performAction("DELETE_DELEGATION", String.valueOf(model.getCount()));
                }else if(action.equals("SEND_INVITATION")) {
                    viewModel.performAction("SEND_INVITATION", String.valueOf(model.getCount()));
                }
                // Closing and the overlay request follow the matching call, and happen even when
                // no action matched.
                dismissDialog();
                ((KitScreen)getContext()).showLoadingOverlayIfIdle();
            }

            @Override
            public void onSecondButtonClicked() {
                dismissDialog();
            }
        });



        dialogScreen = DialogScreen.newInstance(dialogModel);
        dialogScreen.setContent(widget);
        dialogScreen.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "confirmDialog");
    }

    private void sendInvitation(DelegationSentUiModel model) {
        showConfirmDialog(model, "SEND_INVITATION");
    }

    private void deleteDelegation(DelegationSentUiModel model) {
        showConfirmDialog(model, "DELETE_DELEGATION");
    }

    public void bind(DelegationSentUiModel model) {
        binding.setModel(model);
        binding.executePendingBindings();

        // Only ACCEPTED hides the icon; any other status makes it visible again, so a
        // reused row shows it.
        if(model.getStatus() == InvitationDTObase.StatusEnum.ACCEPTED){
            // INVISIBLE, unlike GONE, keeps the icon's space, so the row layout does not shift
            // between statuses.
            binding.statusIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.statusIcon.setVisibility(View.VISIBLE);
        }

        // Each bind replaces both listeners, so taps use the model from the latest bind.
        binding.statusIcon.setOnClickListener(x->onSendInvitationClick(model, x));
        binding.avatarImage.setOnClickListener(x->onDeleteClick(model, x));
    }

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

    /**
     * Must run before a dialog's first button is pressed, since that handler calls the stored view
     * model; DelegationSentViewRenderer calls it right after creating the widget.
     */
    public void setmDelegatesManagementViewModel(DelegatesManagementViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
