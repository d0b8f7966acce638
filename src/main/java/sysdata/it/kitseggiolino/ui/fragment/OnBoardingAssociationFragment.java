/*
 * Base for the association onboarding screens. It shares three activity-scoped view models,
 * obtained in onCreate, so every onboarding fragment of the activity sees the same association
 * state. It provides a close flow: back presses and the toolbar undo action both open a two-button
 * dialog, and its first button leaves for the dashboard and clears all association state. It also
 * offers an info dialog driven by the subclass's getInfoMessage, a step progress header, and
 * performAssociation, which picks one of four view-model commands. completeAssociation and
 * resetViewModels end the flow, and onAssociationComplete is a hook subclasses override.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.StepProgressUiModel;
import sysdata.it.core.ui.widget.view.StepProgressWidget;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.widget.model.OnBoardingAssociationStepUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.repository.remote.model.LightAssociationData;
import sysdata.it.kitseggiolino.service.AssociationManager;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.viewmodel.OnBoardingAssociationViewModel;
import sysdata.it.kitseggiolino.viewmodel.SeatBleViewModel;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import app.navigation.NavigationManager;

public class OnBoardingAssociationFragment extends BaseApplicationFragment {

    private static final BaseLogger LOGGER = BaseLoggerFactory.forClass(OnBoardingAssociationFragment.class);
    protected OnBoardingAssociationViewModel associationViewModel;
    @Nullable
    private DialogScreen infoDialog;
    protected SystemStatusViewModel systemStatusViewModel;
    protected SeatBleViewModel seatBleViewModel;

    @Nullable
    private DialogScreen closeDialog;

    /**
     * The second button only dismisses the dialog. The first dismisses it, navigates to the
     * dashboard, resets the view models, runs the subclass hook, and clears the shared temp model.
     * Both buttons drop the reference only when the dialog was visible.
     */
    private TwoButtonDialogContentWidget createCloseDialogWidget(DialogContentUiModel contentUiModel) {
        TwoButtonDialogContentWidget contentWidget = new TwoButtonDialogContentWidget(getContext());
        contentWidget.bind(contentUiModel);
        contentWidget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onSecondButtonClicked() {
                if (closeDialog != null && closeDialog.isVisible()) {
                    closeDialog.dismiss();
                    closeDialog = null;
                }
            }

            @Override
            public void onFirstButtonClicked() {
                if (closeDialog != null && closeDialog.isVisible()) {
                    closeDialog.dismiss();
                    closeDialog = null;
                }
                NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.dashboard);
                resetViewModels();
                onAssociationComplete();
                AssociationManager.getInstance().setModel(null);
            }
        });
        return contentWidget;
    }

    /**
     * Build the close dialog as non-cancelable with no outside dismiss, so the user must pick one
     * of its buttons.
     */
    private DialogUiModel buildCloseDialogUiModel() {
        TwoButtonDialogContentUiModel contentUiModel = new TwoButtonDialogContentUiModel.Builder()
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.ble_connection_service_disconnect_dialog_title))
                .setNegativeText(CoreApplicationContext.getAppContext().getString(R.string.onboarding_association_close_alert_message))
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_button_confirm))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_button_cancel))
                .build();
        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.onboarding_association_header_title))
                .setCancelable(false)
                .setDismissOnOutsideTouch(false)
                .setContent(contentUiModel)
                .build();
    }

    private void dismissCloseDialog() {
        if (isCloseDialogVisible()) {
            closeDialog.dismiss();
        }
    }

    private boolean isCloseDialogVisible() {
        return closeDialog != null && closeDialog.isVisible();
    }

    /**
     * Saves the pad MAC to kit id mapping only when the kit id resource and its data exist and the
     * id is not -1; -1 is treated as no kit id. It navigates to the dashboard in every case. It
     * needs the baby pad to be set already, which the connect screen does when it sees a
     * connecting pad.
     */
    protected void completeAssociation() {
        if (associationViewModel.getKitIdData().getValue() != null &&
                associationViewModel.getKitIdData().getValue().data != null) {
            if (associationViewModel.getKitIdData().getValue().data != -1) {
                Injection.component.getCarSeatBleManager().putMacKitId(associationViewModel.getBabyPad().getMacAddress(), associationViewModel.getKitIdData().getValue().data);
            }
        }
        NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.dashboard);
    }

    /**
     * Any visible close dialog is dismissed first, so repeated back presses do not stack dialogs.
     */
    private void showCloseDialog() {
        dismissCloseDialog();
        DialogUiModel contentUiModel = buildCloseDialogUiModel();
        TwoButtonDialogContentWidget closeWidget = createCloseDialogWidget(contentUiModel.getContent());
        closeDialog = DialogScreen.newInstance(contentUiModel);
        closeDialog.setContent(closeWidget);
        closeDialog.show(getActivity().getSupportFragmentManager(), "closeDialog");
    }

    /**
     * Expects the caller to have registered a pending request. With a light association, its kit
     * id, narrowed to int, and its MAC are used: no contacts runs PERFORM_LIGHT_ASSOCIATION, and
     * with contacts they are sent first in PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION. Without one,
     * the kit id comes from the kit id LiveData and PUT_SEAT_KIT or PUT_FRIENDS_AND_SEAT_KIT runs
     * with fixed extra arguments.
     */
    protected void performAssociation(List<ContactUiModel> contacts) {
        LightAssociationData lightAssociationData = associationViewModel.getLightAssociation();
        if (lightAssociationData != null) {
            int kitId = (int) lightAssociationData.getKitId();
            String macAddress = lightAssociationData.getMacAddress();
            if (contacts == null) {
                associationViewModel.execute("PERFORM_LIGHT_ASSOCIATION", macAddress, kitId);
            } else {
                associationViewModel.execute("PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION", contacts, kitId, macAddress);
            }
        } else {
            Resource<Integer> kitIdResource = associationViewModel.getKitIdData().getValue();
            if (kitIdResource != null) {
                Integer kitId = kitIdResource.data;
                if (contacts == null) {
                    associationViewModel.execute("PUT_SEAT_KIT", kitId, "A", true, true);
                } else {
                    associationViewModel.execute("PUT_FRIENDS_AND_SEAT_KIT", contacts, kitId, "A", true, true);
                }
            } else {
                // No kit id resource means no command runs, so the pending request is released
                // here instead of by a result observer.
                systemStatusViewModel.adjustPendingRequests(false);
            }
        }
    }

    /**
     * Subclasses override this to supply the info text; null means showInfoDialog shows nothing.
     */
    @Nullable
    protected String getInfoMessage() {
        return null;
    }

    protected void dismissInfoDialog() {
        if (isInfoDialogVisible()) {
            infoDialog.dismiss();
        }
    }

    protected boolean isInfoDialogVisible() {
        return infoDialog != null && infoDialog.isVisible();
    }

    /**
     * Resolves the widget through DependencyManager and fills it from the step model for the key:
     * its title becomes the label, its getIconRes value the total steps, and its step index the
     * current step.
     */
    void addStepProgress(LinearLayout container, String key) {
        OnBoardingAssociationStepUiModel useCaseMessages = associationViewModel.buildStepModel(key);
        StepProgressWidget stepProgressWidget = DependencyManager.getService(StepProgressWidget.class,
                "StepProgressWidget", null, "default", getContext());
        stepProgressWidget.setModel(new StepProgressUiModel.Builder()
                .setLabel(useCaseMessages.getTitle())
                .setTotalSteps(useCaseMessages.getIconRes())
                .setCurrentStep(useCaseMessages.getStepIndex())
                .build());
        container.addView(stepProgressWidget);
    }

    /**
     * Clears every LiveData value and field the flow uses; setting confirmed to false makes the
     * connect screen set it again on its next view creation.
     */
    protected void resetViewModels() {
        associationViewModel.getKitIdData().setValue(null);
        associationViewModel.getPutKitData().setValue(null);
        associationViewModel.getPerformLightData().setValue(null);
        associationViewModel.setLightAssociation(null);
        associationViewModel.setSeatCode(null);
        associationViewModel.setConfirmed(false);
    }

    protected void showInfoDialog() {
        dismissInfoDialog();
        // Any earlier info dialog is dismissed first; a null message stops here with no dialog.
        @Nullable String infoMessage = getInfoMessage();
        if (infoMessage == null) {
            return;
        }
        SimpleDialogContentUiModel contentUiModel = new SimpleDialogContentUiModel.Builder()
                .setMessage(infoMessage)
                .build();
        DialogUiModel dialogUiModel = new DialogUiModel.Builder()
                .setCancelable(true)
                .setDismissOnOutsideTouch(true)
                .setContent(contentUiModel)
                .build();
        SimpleDialogContentWidget contentWidget = new SimpleDialogContentWidget(getContext());
        contentWidget.bind(dialogUiModel.getContent());
        infoDialog = DialogScreen.newInstance(dialogUiModel);
        infoDialog.setContent(contentWidget);
        infoDialog.show(getActivity().getSupportFragmentManager(), "infoDialog");
        // The listener is attached after show; both cancel and confirm just dismiss the dialog.
        infoDialog.setListener(new DialogScreen.DialogScreenListener() {
            @Override
            public void onCancel() {
                dismissInfoDialog();
            }

            @Override
            public void onConfirm() {
                dismissInfoDialog();
            }
        });
    }

    /**
     * Always consumes back and shows the close dialog instead, so leaving the flow goes through
     * its confirmation.
     */
    @Override
    public boolean consumesBack() {
        showCloseDialog();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view models to the activity lets all association screens share them, and the
        // subclass reuses the system status one.
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);
        associationViewModel = new ViewModelProvider(getActivity()).get(OnBoardingAssociationViewModel.class);
        seatBleViewModel = new ViewModelProvider(getActivity()).get(SeatBleViewModel.class);
    }

    /**
     * Hook run after the first close-dialog button; no-op here.
     */
    protected void onAssociationComplete() {
        // do nothing
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String currentScreen) {
        // Returns an undo toolbar whose action opens the close dialog, or null when no toolbar
        // view model is set.
        if (toolbarViewModel != null) {
            return toolbarViewModel.createUndoToolbar(CoreApplicationContext.getAppContext().getString(R.string.onboarding_association_header_title),
                    () -> showCloseDialog());
        }
        return null;
    }
}
