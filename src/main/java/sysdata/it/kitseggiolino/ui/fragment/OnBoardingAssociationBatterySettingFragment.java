/*
 * Runs the battery-setting step of the onboarding association. The screen has a step progress bar,
 * a proceed button that confirms through a full-screen dialog before moving to the localization
 * screen, a tutorial button, and a battery image that opens the inherited info dialog. The
 * tutorial link is read first from the local settings database. When it is missing, the fragment
 * sets tutorialRequested and asks the fragment-scoped SeatSettingsViewModel to fetch the settings,
 * and settingObserver opens the link once they arrive. Every link is checked in openUrl before a
 * browser intent is started, and any failure shows the same error notification.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.utils.StringUtils;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationBatterySettingBinding;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.viewmodel.SeatSettingsViewModel;

import app.navigation.NavigationManager;

public class OnBoardingAssociationBatterySettingFragment extends OnBoardingAssociationFragment {

    private FragmentOnBoardingAssociationBatterySettingBinding binding;

    private SeatSettingsViewModel seatSettingsViewModel;

    /**
     * Set only when a tutorial tap found no stored link. It lets settingObserver tell a requested
     * fetch from any other settings value, and it is cleared once that value is handled.
     */
    private boolean tutorialRequested;

    /**
     * API model factory construction
     */

    public static BaseClassProvider factory = OnBoardingAssociationBatterySettingFragment::createInstance;

    /**
     * Ignores its arguments and returns a new fragment.
     */
    private static Object createInstance(Bundle data, Context context) {
        return new OnBoardingAssociationBatterySettingFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, sysdata.it.kitseggiolino.R.layout.fragment_on_boarding_association_battery_setting, container, false);

        // add step progress
        addStepProgress(binding.stepContainer, "RETRIEVE_BATTERY_SETTING_STEP");

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is null if the view was never created.
        if(binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so its settings live data starts empty for each new fragment
        // instance. settingObserver is a field initializer and is therefore ready before this
        // point, even though it is declared below.
        seatSettingsViewModel = new ViewModelProvider(this).get(SeatSettingsViewModel.class);
        seatSettingsViewModel.getSettingsData().observe(getViewLifecycleOwner(), settingObserver);
        // Buttons are wired after the view model exists, since the tutorial handler dispatches to
        // it.
        setupButtons();
    }

    /**
     * live data used to observe remote server or local db for retrieving battery setting url
     * according to the device model
     */
    private final Observer<Resource<SeatSettingsDb>> settingObserver =
            new LoaderObserver<SeatSettingsDb>() {

                @Override
                public void onData(SeatSettingsDb data) {
                    // A delivered value with data opens the tutorial link only after a tutorial
                    // tap requested it. An empty link shows the error notification instead.
                    if (data == null || !tutorialRequested)
                        return;
                    // Cleared before opening, so a later emission of the same settings, such as a
                    // replay after the view is recreated, does not open the link again.
                    tutorialRequested = false;
                    String tutorialLink = data.getTutorialLink();
                    if (!TextUtils.isEmpty(tutorialLink)) {
                        openUrl(tutorialLink);
                    } else {
                        showErrorNotification();
                    }
                }
            }.getResourceObserver();

    @Override
    protected void onAssociationComplete() {
        // Clears the inherited view models once the base class reports the association finished.
        resetViewModels();
    }

    @Override
    protected String getInfoMessage() {
        // Supplies the battery info text to the base class.
        return getString(sysdata.it.kitseggiolino.R.string.onboarding_seat_battery_info);
    }

    private DialogUiModel buildDialogModel() {
        // The dialog is full-screen and cannot be cancelled or closed by an outside tap, so the
        // user answers through the yes or no button; yes leads on to localization in
        // showConfirmDialog.
        DialogUiModel.Builder builder = new DialogUiModel.Builder()
                .setFullScreen(true)
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.battery_dialog_title))
                .setCancelable(false)
                .setDismissOnOutsideTouch(false);

        TwoButtonDialogContentUiModel contentUiModel = new TwoButtonDialogContentUiModel.Builder()
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.battery_dialog_subtitle))
                .setNegativeText(CoreApplicationContext.getAppContext().getString(R.string.battery_dialog_description))
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_yes_button_title))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_no_button_title))
                .setCancelable(true)
                .build();

        builder.setContent(contentUiModel);
        return builder.build();
    }

    /**
     * method called when user press on next button
     */
    private void onProceedClicked(View view) {
        // Proceeding always goes through the confirmation dialog rather than navigating directly.
        showConfirmDialog(getActivity());
    }

    /**
     * method called when user press on tutorial button
     */
    private void onTutorialClicked(View view) {
        // The local settings row is read directly. A null row or an empty link, for example before
        // settings were ever fetched, triggers a fetch instead.
        SeatSettingsDb data = CarSeatDatabase.getInstance().seatSettingsDao().getSettings();
        String tutorialLink = data != null ? data.getTutorialLink() : null;
        if (!TextUtils.isEmpty(tutorialLink)){
            openUrl(tutorialLink);
        } else {
            tutorialRequested = true;
            // The link is opened later by settingObserver when this fetch delivers, because
            // tutorialRequested is now set.
            seatSettingsViewModel.dispatch("RETRIEVE_SEAT_SETTINGS", true);
        }
    }

    private void onSkipClicked(View view) {
        showInfoDialog();
    }

    private void openUrl(String url) {
        // Placeholders are replaced before validation, so the checks apply to the final address.
        // Both URLUtil.isValidUrl and Patterns.WEB_URL must accept it; a null result or either
        // check failing shows the error notification.
        url = StringUtils.replacePlaceholders(url);
        if (url != null &&
                URLUtil.isValidUrl(url) &&
                Patterns.WEB_URL.matcher(url).matches()) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            try {
                // ActivityNotFoundException is thrown when no installed app can handle the view
                // intent; the user then sees the error notification.
                startActivity(intent);
            } catch (ActivityNotFoundException ae) {
                showErrorNotification();
                ae.printStackTrace();
            }
        } else {
            showErrorNotification();
        }
    }

    private void setupButtons() {

        // proceed button
        SdButtonUiModel settingUiModel = new SdButtonUiModel.Builder()
                .setText(getString(sysdata.it.kitseggiolino.R.string.common_button_proceed_title))
                .setMaxLines(-1)
                .build();

        binding.settingButton.bind(settingUiModel);
        binding.settingButton.setOnClickListener(this::onProceedClicked);

        // tutorial button
        SdButtonUiModel confirmUiModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(sysdata.it.kitseggiolino.R.string.onboarding_association_battery_tutorial))
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setTypeface(Configuration.getColor().getLanguage())
                .setIconUrl(Configuration.getColor().getLanguage())
                .setElevation(getResources().getDimensionPixelSize(R.dimen.button_widget_border_width))
                .setMaxLines(-1)
                .build();

        binding.confirmButton.bind(confirmUiModel);
        binding.confirmButton.setOnClickListener(this::onTutorialClicked);
        // Tapping the battery image opens the inherited info dialog through onSkipClicked.
        binding.batteryImage.setOnClickListener(this::onSkipClicked);
    }

    /**
     * method to show dialog
     */
    private void showConfirmDialog(FragmentActivity activity) {
        // The dialog is a local, so each tap builds a new one. The first button navigates to
        // localization and then dismisses; the second only dismisses.
        DialogUiModel model = buildDialogModel();
        DialogScreen dialog = DialogScreen.newInstance(model);
        TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(activity);
        widget.bind(model.getContent());
        widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                // open on boarding select localization
                NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingLocalization);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSecondButtonClicked() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContent(widget);
        // Made non-cancelable here as well as in the model, so the user must choose a button.
        dialog.setCancelable(false);
        if (activity != null) {
            // Shown only when an activity is attached; otherwise nothing appears.
            dialog.show(activity.getSupportFragmentManager(), "mConfirmDialog");
        }
    }

    private void showErrorNotification() {
        NotificationUiModel uiModel = new NotificationUiModel.Builder()
                .setTitle("NOTIFICATION_TOGGLE_ID")
                .setMessage("Non è stato possibile aprire la sezione dedicata.")
                .build();
        // Posted through the inherited systemStatusViewModel; every failure to open a link ends
        // here.
        systemStatusViewModel.postNotification(uiModel);
    }
}
