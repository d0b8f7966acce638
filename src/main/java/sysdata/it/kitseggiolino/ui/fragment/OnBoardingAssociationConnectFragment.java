/*
 * Drives the connection step of the association onboarding. It makes sure a shared association
 * temp model exists in the AssociationManager singleton. It then watches the baby pads reported by
 * the BLE view model and shows whether the pad whose MAC matches that model is connected. A
 * connected pad enables the proceed button, whose click either moves to another onboarding screen
 * or starts the association through the base class. The result of that association comes back
 * through finishObserver, which completes and resets the flow. onResume replays the current device
 * snapshot, onViewCreated subscribes to updates, and onDestroy clears the shared temp model.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.OneButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationConnectBinding;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.service.AssociationManager;
import sysdata.it.kitseggiolino.service.model.AssociationTempModel;
import sysdata.it.kitseggiolino.service.model.BabyPadConnectDtoServiceModel;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import app.navigation.NavigationManager;

public class OnBoardingAssociationConnectFragment extends OnBoardingAssociationFragment {

    private final BaseLogger logger = BaseLoggerFactory.forClass(OnBoardingAssociationConnectFragment.class);

    private FragmentOnBoardingAssociationConnectBinding binding;

    /**
     * Static provider that builds a fresh instance each time, ignoring both the arguments bundle
     * and the context.
     */
    public static BaseClassProvider FRAGMENT_FACTORY = OnBoardingAssociationConnectFragment::createFragment;

    private static Object createFragment(Bundle arguments, Context context) {
        return new OnBoardingAssociationConnectFragment();
    }

    /**
     * Receives the outcome of the light association that onConnectClick starts via
     * performAssociation. Loading updates are ignored, so no spinner is driven from here.
     */
    private final Observer<Resource<Boolean>> finishObserver = new LoaderObserver<Boolean>(true) {
        @Override
        public void onLoading() {
            // ignore
        }

        @Override
        public void onData(Boolean finished) {
            // Releases the pending request that onConnectClick registered before calling
            // performAssociation. A null or false result only releases it, and the user stays on
            // this screen.
            systemStatusViewModel.adjustPendingRequests(false);
            if (finished != null && finished) {
                completeAssociation();
                onAssociationComplete();
            }
        }
    }.getResourceObserver();

    /**
     * Shows the previously-connected dialog when the observed value is true; false does nothing.
     */
    private final Observer<Resource<Boolean>> previouslyConnectedObserver = new LoaderObserver<Boolean>(true) {
        @Override
        public void onLoading() {
            // ignore
        }

        @Override
        public void onData(Boolean previouslyConnected) {
            if (previouslyConnected) {
                showPreviouslyConnectedDialog(getActivity());
            }
        }
    }.getResourceObserver();

    /**
     * Clears the association view model state once the flow ends, so a later association starts
     * from scratch.
     */
    @Override
    protected void onAssociationComplete() {
        resetViewModels();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_on_boarding_association_connect,
                container,
                false
        );
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);
        // Creates the temp model only when none exists, so a model that is already set survives a
        // view recreation. When a light association exists, this is not a first association, and
        // its MAC seeds the model so handleDeviceList can match that pad.
        if (AssociationManager.getInstance().getModel() == null) {
            boolean isFirstAssociation = associationViewModel.getLightAssociation() == null;
            AssociationTempModel associationTempModel = new AssociationTempModel(isFirstAssociation);
            if (!isFirstAssociation) {
                associationTempModel.setMacAddress(associationViewModel.getLightAssociation().getMacAddress());
            }
            AssociationManager.getInstance().setModel(associationTempModel);
        }
        addStepProgress(binding.stepContainer, "RETRIEVE_CONNECTION_STEP");
        // Starts in the not-connected state until a device list arrives.
        showConnectionState(0);
        binding.statusImage.setOnClickListener(view -> OnBoardingAssociationConnectFragment.this.onHelpClick(view));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
        // Clears the shared model so the next instance of this screen builds a new one in
        // onCreateView.
        AssociationManager.getInstance().setModel(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the BLE connection, then reads the current device snapshot synchronously instead
        // of waiting for the observer to emit.
        seatBleViewModel.resetConnection();
        handleDevicesResource();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes only when no permission check is needed or ensurePermission succeeds.
        // Otherwise the screen keeps the initial state set in onCreateView. Observing with the
        // view lifecycle owner ends the subscriptions when the view is destroyed.
        if (!DeviceUtils.isPermissionCheckRequired() || ensurePermission(8)) {
            seatBleViewModel.observeBabyPads().observe(getViewLifecycleOwner(), devicesObserver);
            associationViewModel.getPerformLightData().observe(getViewLifecycleOwner(), finishObserver);
            // Marks the association as confirmed once; resetViewModels sets it back to false.
            if (!associationViewModel.isConfirmed()) {
                associationViewModel.setConfirmed(true);
            }
        }
    }

    /**
     * Routes device lists to handleDeviceList. On error it releases a pending request and shows
     * state 2, which looks the same as not connected.
     */
    private Observer<Resource<List<BabyPadConnectDtoServiceModel>>> devicesObserver = new LoaderObserver<List<BabyPadConnectDtoServiceModel>>(true) {
        @Override
        public void onData(List<BabyPadConnectDtoServiceModel> data) {
            handleDeviceList(data);
        }

        @Override
        public void onError(List<BabyPadConnectDtoServiceModel> data, Throwable error) {
            systemStatusViewModel.adjustPendingRequests(false);
            showConnectionState(2);
        }
    }.getResourceObserver();

    /**
     * Handles the snapshot read in onResume. Statuses other than SUCCESS and FAILED are ignored.
     */
    private void handleDevicesResource() {
        Resource<List<BabyPadConnectDtoServiceModel>> resource = seatBleViewModel.getBabyPads();
        switch (resource.status) {
            case SUCCESS:
                // Exactly one device means the list is non-empty and its size is at most one. That
                // device's MAC overwrites the model's, so a single pad is adopted even on a first
                // association where no MAC was seeded. For example, one pad with MAC X gives a
                // model MAC of X, and the loop in handleDeviceList then matches it. With two pads,
                // the seeded MAC decides the match.
                if (resource.data != null && !resource.data.isEmpty() && resource.data.size() <= 1) {
                    AssociationManager.getInstance().getModel().setMacAddress(resource.data.get(0).getMacAddress());
                }
                handleDeviceList(resource.data);
                break;
            // A failure is only logged; the displayed state is left unchanged.
            case FAILED:
                if (resource.message != null) {
                    logger.info(resource.message);
                } else {
                    logger.info("Something went wrong while getting connected devices list !");
                }

                break;
        }
    }

    private void handleDeviceList(List<BabyPadConnectDtoServiceModel> devices) {
        // A null or empty list always shows the not-connected state.
        if (devices == null || devices.isEmpty()) {
            showConnectionState(0);
            return;
        }
        AssociationTempModel associationTempModel = AssociationManager.getInstance().getModel();
        // With no known MAC, the method returns before touching the display.
        if (associationTempModel == null || associationTempModel.getMacAddress() == null) {
            logger.warn("AssociationTempModel is null");
            return;
        }
        // Only the first device whose MAC equals the model's decides the state. If no device
        // matches, the display is left as it was.
        for (BabyPadConnectDtoServiceModel item : devices) {
            if (item.getMacAddress().equals(associationTempModel.getMacAddress())) {
                if (BabyPadConnectDtoServiceModel.isConnectingState(item.getCurrentStatus())) {
                    logger.debug("the current status is " + item.getCurrentStatus());
                    showConnectionState(1);
                    // Stores the connecting pad; completeAssociation later reads its MAC to save
                    // the kit id mapping.
                    associationViewModel.setBabyPad(item);
                } else if (item.getCurrentStatus() == BabyPadConnectDtoServiceModel.BabyPadConnectionStatus.DISCONNECT) {
                    logger.debug("the current status is " + item.getCurrentStatus());
                    showConnectionState(2);
                } else {
                    logger.info("the current status is " + item.getCurrentStatus());
                    showConnectionState(0);
                }
                break;
            }
        }
    }

    /**
     * Only state 1 changes anything: it sets the "on" icon, enables proceed, and disables the
     * settings button. States 0 and 2 render identically.
     */
    private void showConnectionState(int state) {
        int summaryIconId = R.drawable.ic_connection_off;
        if (state == 1) {
            summaryIconId = R.drawable.ic_connection_on;
        }
        binding.deviceImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), summaryIconId, null));
        boolean isConnected = state == 1;
        SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder()
                .setText(getString(R.string.common_button_proceed_title))
                .setMaxLines(-1)
                .setEnabled(isConnected)
                .build();
        binding.connectButton.bind(buttonUiModel);
        // A null listener removes the proceed click handler whenever the pad is not connected.
        binding.connectButton.setOnClickListener(isConnected ? this::onConnectClick : null);
        SdButtonUiModel secondaryButtonUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.onboarding_association_connect_setting))
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setTypeface(Configuration.getColor().getLanguage())
                .setIconUrl(Configuration.getColor().getLanguage())
                .setElevation(getResources().getDimensionPixelSize(sysdata.it.core.R.dimen.button_widget_border_width))
                .setMaxLines(-1)
                .setEnabled(!isConnected)
                .build();
        binding.retryButton.bind(secondaryButtonUiModel);
        // The settings button's listener is set in every state; only its enabled flag tracks the
        // connection.
        binding.retryButton.setOnClickListener(this::openBluetoothSettings);
    }

    /**
     * The dialog cannot be cancelled and ignores outside touches, so only its button closes it.
     */
    private DialogUiModel buildPreviouslyConnectedDialog() {
        String buttonLabel = Configuration.getColor().getLanguage();
        String title = CoreApplicationContext.getAppContext().getString(sysdata.it.core.R.string.previolsy_connected_dialog_title);
        String message = CoreApplicationContext.getAppContext().getString(sysdata.it.core.R.string.previolsy_connected_dialog_description);
        String closeRef = CoreApplicationContext.getAppContext().getString(sysdata.it.core.R.string.common_button_ok);
        OneButtonDialogContentUiModel contentUiModel = new OneButtonDialogContentUiModel.Builder()
                .setExtraText(message)
                .setPrimaryButtonText(buttonLabel)
                .setTertiaryText(closeRef)
                .build();
        return new DialogUiModel.Builder()
                .setTitle(title)
                .setCancelable(false)
                .setDismissOnOutsideTouch(false)
                .setContent(contentUiModel)
                .build();
    }

    private void showPreviouslyConnectedDialog(FragmentActivity activity) {
        DialogUiModel dialogUiModel = buildPreviouslyConnectedDialog();
        DialogScreen dialogScreen = DialogScreen.newInstance(dialogUiModel);
        OneButtonDialogContentWidget contentWidget = new OneButtonDialogContentWidget(activity);
        contentWidget.bind(dialogUiModel.getContent());
        // The button dismisses with state loss allowed, so closing works even after the activity
        // state is saved.
        contentWidget.setListener(dialogScreen::dismissAllowingStateLoss);
        dialogScreen.setContent(contentWidget);
        dialogScreen.setCancelable(false);
        // The dialog is shown only when an activity is available.
        if (activity != null) {
            dialogScreen.show(activity.getSupportFragmentManager(), "mPreviouslyConnectedBle");
        }
    }

    /**
     * With no light association, the flow moves to the onBoardingName screen. If the friends count
     * is below MIN_FRIENDS, it moves to the onBoardingNumbers screen. Otherwise it registers a
     * pending request and runs performAssociation without contacts, which executes
     * PERFORM_LIGHT_ASSOCIATION; the result arrives in finishObserver.
     */
    private void onConnectClick(View view) {
        if (associationViewModel.getLightAssociation() == null) {
            NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingName);
        } else if (associationViewModel.getLightAssociation().getFriendsCount() < FriendDb.FriendsLimits.MIN_FRIENDS.getValue()) {
            NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingNumbers);
        } else {
            systemStatusViewModel.adjustPendingRequests(true);
            performAssociation(null);
        }
    }

    /**
     * Shows the info dialog; the base getInfoMessage returns null, and in that case no dialog is
     * shown.
     */
    private void onHelpClick(View view) {
        showInfoDialog();
    }

    private void openBluetoothSettings(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // The Bluetooth settings screen opens only if ensurePermission succeeds.
        if (ensurePermission(8)) {
            startActivity(intent);
        }
    }
}
