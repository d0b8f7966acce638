/*
 * Shows an onboarding step that asks for fine location access and moves on to the notifications
 * step once access is granted. When the view is created, the screen skips straight ahead if the
 * permission is already held. Otherwise the button asks the system through
 * requestPermissionIfNeeded with request code 4, and onPermissionResult routes the answer. A grant
 * navigates forward. A denial opens either a retry dialog that repeats the request, or a rationale
 * dialog whose button opens the app's system settings. Coming back from settings with request code
 * 5470 re-checks the permission and navigates only if it is now granted.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.OneButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationLocalizationBinding;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.utils.PermissionsUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import app.navigation.NavigationManager;

import androidx.core.content.ContextCompat;

public class OnBoardingAssociationLocalizationFragment extends OnBoardingAssociationFragment {
    /**
     * Exposes create as a BaseClassProvider so the screen can be built by reference; each call
     * yields a new fragment.
     */
    public static BaseClassProvider factory = OnBoardingAssociationLocalizationFragment::create;

    private FragmentOnBoardingAssociationLocalizationBinding binding;
    private static final BaseLogger logger = BaseLoggerFactory.forClass(OnBoardingAssociationLocalizationFragment.class);

    /**
     * The bundle and context are ignored; the fragment needs no arguments.
     */
    private static Object create(Bundle bundle, Context context) {
        return new OnBoardingAssociationLocalizationFragment();
    }

//<editor-fold desc="Life cycle methods">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_association_localization,
                container, false);
        // Calls the inherited addStepProgress with the localization step key so the progress for
        // this step is drawn into stepContainer.
        addStepProgress(binding.stepContainer, "RETRIEVE_LOCALIZZATION_STEP");
        final SdButtonUiModel buttonUiModel = new SdButtonUiModel.Builder()
                .setText(getString(sysdata.it.kitseggiolino.R.string.common_button_title_active))
                .setMaxLines(-1)
                .build();
        binding.button.bind(buttonUiModel);
        // Clicks go to onPermissionButtonClick, which starts the permission request flow.
        binding.button.setOnClickListener(this::onPermissionButtonClick);
        // Runs on every view creation, so returning to this screen with the permission already
        // granted moves straight on without the user tapping.
        checkPermissionOnStart();
        return binding.getRoot();
    }

    private void checkPermissionOnStart() {
        if (hasLocationPermission(getActivity())) {
            navigateNext();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is only assigned in onCreateView, so it is null if the view was never created;
        // the guard avoids unbinding nothing.
        if (binding != null) {
            binding.unbind();
        }
    }

//</editor-fold>

//<editor-fold desc="Navigation methods">
    private void navigateNext() {
        // This screen has a single successor: the notifications onboarding step, loaded into the
        // hosting activity.
        NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingNotifications);
    }
//</editor-fold>

//<editor-fold desc="Permissions methods">
    /**
     * This method checks the actual status of the location permission
     */
    private boolean hasLocationPermission(Context context) {
        return PermissionsUtils.hasLocationPermissions(context);
    }

    /**
     * This method checks the ACCESS_FINE_LOCATION permission and allow the immediate localization.
     * If the permissions are not opened yet it will ask for them
     */
    private void checkLocationPermission() {
        // Code 4 is the only request code permissionForRequest maps, to ACCESS_FINE_LOCATION. A
        // true result means the permission is already granted, so navigation happens now. False
        // means either a system prompt was launched, whose answer arrives later in
        // onPermissionResult, or no request could be made; in both cases the screen stays put.
        if (requestPermissionIfNeeded(4)) {
            navigateNext();
        }
    }

    /**
     * Returns true only when the host is a BaseApplicationActivity, the code maps to a known
     * permission and that permission is already granted. If it is not granted, it launches the
     * system request with the same code and returns false. Unknown codes log a warning and return
     * false, and any other host activity returns false without asking.
     */
    public boolean requestPermissionIfNeeded(int requestCode) {

        if (getActivity() instanceof BaseApplicationActivity) {
            BaseApplicationActivity baseActivity = (BaseApplicationActivity) getActivity();

            String permission = permissionForRequest(requestCode);
            if (TextUtils.isEmpty(permission)) {
                logger.warn("requesting a permission we don't know how to handle");
                return false;
            }
            if (ContextCompat.checkSelfPermission(baseActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Uses the fragment's own requestPermissions, so the system answer is delivered
                // back to this fragment with the same request code.
                requestPermissions(new String[]{permission},
                        requestCode);
                return false;
            }
            return true;
        }
        return false;
    }

    private void onPermissionButtonClick(View view) {
        checkLocationPermission();
    }

    @Override
    protected void onPermissionResult(boolean granted, int requestCode) {
        // Only code 4 is handled; any other request code falls through the switch and is ignored.
        switch (requestCode) {
            case 4:
                FragmentActivity activity = getActivity();
                if (granted) {
                    // The state is re-read through PermissionsUtils even after a grant. If that
                    // check still fails, checkLocationPermission runs the request path again
                    // instead of navigating.
                    if (hasLocationPermission(activity)) {
                        navigateNext();
                    } else {
                        checkLocationPermission();
                    }
                } else {
                    String permission = permissionForRequest(requestCode);
                    // On Android, shouldShowRequestPermissionRationale returns false after a
                    // denial when the system will no longer show the prompt, for example after
                    // "don't ask again", so the user is sent towards settings. When it returns
                    // true, the prompt can still appear, so a retry dialog offers to ask again.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        showRationaleDialog(activity);
                    } else {
                        showRetryDialog(activity, requestCode);
                    }
                }
                break;
        }
    }

    /**
     * Maps request codes to platform permission names: 4 gives ACCESS_FINE_LOCATION and anything
     * else gives null, which requestPermissionIfNeeded treats as unknown through
     * TextUtils.isEmpty.
     */
    private String permissionForRequest(final int requestCode) {
        String permission = null;
        switch (requestCode) {
            case 4:
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
        }
        return permission;
    }

    private void openAppSettings(FragmentActivity activity, DialogScreen dialog) {
        // open settings activity
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's own package name points the application-details
        // settings screen at this application.
        Uri uri = Uri.fromParts("package",
                activity.getPackageName(), null);
        intent.setData(uri);
        // Starting an activity from a fragment that is not attached throws, so the launch is
        // skipped when the fragment is detached; the dialog is dismissed either way.
        if (isAdded()) {
            startActivityForResult(intent, 5470);
        }
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings round trip started with 5470 is considered. The result code is ignored
        // and the permission is re-read instead, so a user who returns without granting it stays
        // on this screen.
        if (requestCode == 5470
                && hasLocationPermission(getActivity())) {
            navigateNext();
        }
    }
//</editor-fold>

//<editor-fold desc="Dialog builders">
    private void showRetryDialog(FragmentActivity activity, int requestCode) {
        // Builds a non-cancelable full-screen dialog. Its first button repeats the system request
        // with the same code and closes the dialog; its second button only closes it, leaving the
        // user here to tap the main button again.
        final DialogUiModel dialogUiModel = buildRetryDialog();
        DialogScreen mRetryDialog = DialogScreen.newInstance(dialogUiModel);
        TwoButtonDialogContentWidget twoButtonDialogContentWidget = new TwoButtonDialogContentWidget(
                activity);
        twoButtonDialogContentWidget.bind(dialogUiModel.getContent());
        twoButtonDialogContentWidget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                requestPermissionIfNeeded(requestCode);
                if (mRetryDialog != null) {
                    mRetryDialog.dismiss();
                }
            }

            @Override
            public void onSecondButtonClicked() {
                if (mRetryDialog != null) {
                    mRetryDialog.dismiss();
                }
            }
        });
        mRetryDialog.setContent(twoButtonDialogContentWidget);
        mRetryDialog.setCancelable(false);
        // Without an activity there is no fragment manager, so the dialog is built but never
        // shown.
        if (activity != null) {
            mRetryDialog.show(activity.getSupportFragmentManager(), "mRetryDialog");
        }
    }

    private DialogUiModel buildRetryDialog() {
        // Dialog-level flags forbid cancelling and dismissal by an outside touch. The inner
        // content model below is separately built with setCancelable(true).
        final DialogUiModel.Builder retryDialogUiModelBuilder = new DialogUiModel.Builder()
                .setFullScreen(true)
                .setCancelable(false)
                .setDismissOnOutsideTouch(false);
        TwoButtonDialogContentUiModel twoButtonDialogContentUiModel = new TwoButtonDialogContentUiModel.Builder()
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.retry_permission_dialog_title))
                .setNegativeText(CoreApplicationContext.getAppContext().getString(R.string.retry_permission_dialog_description))
                .setNeutralText(
                        CoreApplicationContext.getAppContext().getString(R.string.common_button_retry_uppercase))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_button_cancel))
                .setCancelable(true)
                .build();
        retryDialogUiModelBuilder.setContent(twoButtonDialogContentUiModel);
        return retryDialogUiModelBuilder.build();
    }

    private void showRationaleDialog(FragmentActivity activity) {
        DialogUiModel messageDialogUiModel = buildRationaleDialog();
        final DialogScreen mRationaleDialog;
        mRationaleDialog = DialogScreen.newInstance(messageDialogUiModel);
        OneButtonDialogContentWidget oneButtonDialogContentWidget = new OneButtonDialogContentWidget(
                activity);
        oneButtonDialogContentWidget.bind(messageDialogUiModel.getContent());
        // The single button opens app settings and then dismisses this same dialog, which the
        // lambda captures through the final local.
        oneButtonDialogContentWidget.setListener(() -> openAppSettings(activity, mRationaleDialog));
        mRationaleDialog.setContent(oneButtonDialogContentWidget);
        mRationaleDialog.setCancelable(false);
        if (activity != null) {
            mRationaleDialog.show(activity.getSupportFragmentManager(), "mRationaleDialog");
        }
    }

    private DialogUiModel buildRationaleDialog() {
        // The primary button text is taken from Configuration.getColor().getLanguage() and passed
        // through unchanged, not from a string resource.
        String color = Configuration.getColor().getLanguage();
        final DialogUiModel.Builder messageDialogUiModelBuilder = new DialogUiModel.Builder()
                .setFullScreen(true)
                .setCancelable(false)
                .setDismissOnOutsideTouch(false);
        OneButtonDialogContentUiModel oneButtonDialogContentUiModel = new OneButtonDialogContentUiModel.Builder()
                .setExtraText(
                        CoreApplicationContext.getAppContext().getString(R.string.rationale_dialog_description))
                .setPrimaryButtonText(color)
                .setTertiaryText(
                        CoreApplicationContext.getAppContext().getString(R.string.rationale_dialog_button_text))
                .setButtonText(CoreApplicationContext.getAppContext().getString(R.string.rationale_dialog_title))
                .build();
        messageDialogUiModelBuilder.setContent(oneButtonDialogContentUiModel);
        return messageDialogUiModelBuilder.build();
    }
//</editor-fold>

}
