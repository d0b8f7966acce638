/*
 * Attaches to a host FragmentActivity and turns system and device events into dialogs and
 * notifications. onCreate must run first: it stores the activity, fetches two view models scoped
 * to that activity, subscribes to Bluetooth-off, GPS and device-list data, and then acts on alarm
 * extras in the intent. onResume registers receivers for battery, Bluetooth and location
 * broadcasts, and these feed the view models or post notifications. onPause unregisters them, so
 * the two calls must alternate. Each dialog field also records whether that dialog is already
 * shown, and dismissing the Bluetooth or GPS prompt, or Bluetooth turning on, sends TELEMATIC_LIST
 * to KitSeggiolinoViewModel.
 */
package sysdata.it.kitseggiolino.ui;

import androidx.core.util.Pair;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.OneButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.SmartphoneUtils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.kitbase.ui.activity.IActivityCallBack;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.repository.repo.SeatSettingsRepo;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus;
import sysdata.it.kitseggiolino2.service.CarSeatService;
import sysdata.it.kitseggiolino2.ui.activity.AlarmActivity;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;
import sysdata.it.logger.LoggerManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Hooks into the main activity's lifecycle to show system status dialogs, alarm dialog and notifications.
 */
public class ActivityCallBack implements IActivityCallBack {

    /**
     * Factory that ignores both the bundle and the context and returns a new instance on each
     * call.
     */
    public static BaseClassProvider provider = ActivityCallBack::createInstance;
    private final BaseLogger logger = BaseLoggerFactory.forClass(ActivityCallBack.class);
    private final LoggerManager loggerManager = BaseLoggerManager.Companion.getInstance();
    /**
     * Collects the subscriptions that batteryReceiver opens on each broadcast; they are released
     * only in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until onCreate. Every receiver, observer and dialog helper dereferences it, so none of
     * them may run before onCreate.
     */
    private FragmentActivity activity;
    private KitSeggiolinoViewModel kitSeggiolinoViewModel;
    private SystemStatusViewModel systemStatusViewModel;

    /**
     * A null field means this callback is not tracking that dialog; the observers check for null
     * so a repeated emission does not open a second copy.
     */
    private DialogScreen gpsDialog;
    private DialogScreen bluetoothOffDialog;
    private DialogScreen alarmDialog;

    private final BroadcastReceiver locationBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // Passes the raw adapter state to the view model. Integer.MIN_VALUE stands
                        // in when the extra is missing, and bluetoothOffObserver ignores it once
                        // it comes back as the pair's first value.
                        int kiterrorcodstate = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                                Integer.MIN_VALUE);
                        systemStatusViewModel.postErrorCode(kiterrorcodstate);
                        break;
                    case LocationManager.PROVIDERS_CHANGED_ACTION:
                        // Reads the GPS state again instead of trusting the broadcast, because
                        // this action covers changes to any provider.
                        updateLocationState(context);
                        break;
                }
            }
        }
    };

    /**
     * Receiver to handle battery changes
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        // Lets through only resources that carry data, so handleBatteryLevel never sees an empty
        // load.
        private static boolean isBatteryDataPresent(Resource resource) throws Exception {
            return resource.data != null;
        }

        // The flag in PreferencesManager ensures one notification per drop below the threshold.
        // Example with a threshold of 20: going from 25 to 18 posts a notification and sets the
        // flag, 15 does nothing, 22 clears the flag, and a later drop to 19 posts again.
        private void handleBatteryLevel(int batteryLevel, Resource resource) throws Exception {
            SeatSettingsDb seatSettingsDb = (SeatSettingsDb) resource.data;
            if (seatSettingsDb != null) {
                int minBatteryPermitted = seatSettingsDb.getMinBatteryGuaranteedService();
                if (batteryLevel < minBatteryPermitted && !PreferencesManager.getBatteryToastShown()) {
                    PreferencesManager.setBatteryToastShown(true);
                    systemStatusViewModel.postNotification(new NotificationUiModel.Builder()
                            .setMessage(activity.getString(R.string.notification_smartphone_battery_low_description))
                            .build());
                } else if (batteryLevel >= minBatteryPermitted && PreferencesManager.getBatteryToastShown()) {
                    PreferencesManager.setBatteryToastShown(false);
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the raw level extra as it is, defaulting to 0, so an intent without the extra
            // counts as below any positive threshold.
            int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Each battery broadcast starts a new settings query, and its disposable is added here
            // and stays until onDestroy.
            disposables.add(SeatSettingsRepo.getInstance().getSeatSettings(false)
                    .filter(resource -> isBatteryDataPresent(resource))
                    .doOnNext(resource -> handleBatteryLevel(batteryLevel, resource))
                    .subscribe());
        }
    };

    private final Observer<Pair<Integer, DialogUiModel>> bluetoothOffObserver = new Observer<Pair<Integer, DialogUiModel>>() {
        @Override
        public void onChanged(Pair<Integer, DialogUiModel> integerBooleanPair) {
            if (integerBooleanPair != null) {
                // A missing state is treated as Bluetooth off, so the dialog can still appear.
                // States other than on and off, such as turning on, fall through the switch with
                // no effect.
                int stateActivation = (integerBooleanPair.first == null) ? BluetoothAdapter.STATE_OFF : integerBooleanPair.first;
                switch (stateActivation) {
                    case BluetoothAdapter.STATE_ON:
                        // The field is cleared only when the dialog is visible; otherwise the old
                        // reference stays and blocks a new dialog in the STATE_OFF branch.
                        if (bluetoothOffDialog != null && bluetoothOffDialog.isVisible()) {
                            bluetoothOffDialog.dismissAllowingStateLoss();
                            bluetoothOffDialog = null;
                        }
                        kitSeggiolinoViewModel.executeAction("TELEMATIC_LIST");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        DialogUiModel bluetoothDialogModel = integerBooleanPair.second;
                        // A null model shows nothing. An existing reference also suppresses a new
                        // dialog, so repeated off events keep a single dialog.
                        if (bluetoothDialogModel != null && bluetoothOffDialog == null) {
                            bluetoothOffDialog = DialogScreen.newInstance(bluetoothDialogModel);
                            SimpleDialogContentWidget widget = new SimpleDialogContentWidget(activity);
                            widget.bind(bluetoothDialogModel.getContent());
                            bluetoothOffDialog.setContent(widget);
                            bluetoothOffDialog.setCancelable(false);
                            bluetoothOffDialog.show(activity.getSupportFragmentManager(), "mBtOffDialog");
                            // Both buttons behave the same way: close the dialog, clear the field
                            // and request TELEMATIC_LIST.
                            bluetoothOffDialog.setListener(new DialogScreen.DialogScreenListener() {
                                @Override
                                public void onCancel() {
                                    if (bluetoothOffDialog != null && bluetoothOffDialog.isVisible()) {
                                        bluetoothOffDialog.dismissAllowingStateLoss();
                                        bluetoothOffDialog = null;
                                        kitSeggiolinoViewModel.executeAction("TELEMATIC_LIST");
                                    }
                                }

                                @Override
                                public void onConfirm() {
                                    if (bluetoothOffDialog != null && bluetoothOffDialog.isVisible()) {
                                        bluetoothOffDialog.dismissAllowingStateLoss();
                                        bluetoothOffDialog = null;
                                        kitSeggiolinoViewModel.executeAction("TELEMATIC_LIST");
                                    }
                                }
                            });
                        }
                        break;
                }

            }
        }
    };

    /**
     * A non-null model shows the GPS prompt once. A null model closes any dialog already shown,
     * which is how the prompt goes away when location comes back.
     */
    private final Observer<DialogUiModel> gpsObserver = new Observer<DialogUiModel>() {
        @Override
        public void onChanged(DialogUiModel model) {
            if (model != null) {
                if (gpsDialog == null) {
                    gpsDialog = DialogScreen.newInstance(model);
                    SimpleDialogContentWidget widget = new SimpleDialogContentWidget(activity);
                    widget.bind(model.getContent());
                    gpsDialog.setListener(new DialogScreen.DialogScreenListener() {
                        @Override
                        public void onCancel() {
                            if (gpsDialog != null && gpsDialog.isVisible()) {
                                gpsDialog.dismissAllowingStateLoss();
                                gpsDialog = null;
                                kitSeggiolinoViewModel.executeAction("TELEMATIC_LIST");
                            }
                        }

                        @Override
                        public void onConfirm() {
                            // Confirm opens the system location settings instead of refreshing the
                            // list. The refresh then depends on the next updateLocationState call,
                            // for example from onResume.
                            if (gpsDialog != null && gpsDialog.isVisible()) {
                                gpsDialog.dismissAllowingStateLoss();
                                gpsDialog = null;
                                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        }
                    });
                    gpsDialog.setContent(widget);
                    gpsDialog.setCancelable(false);
                    gpsDialog.show(activity.getSupportFragmentManager(), "mGpsDialog");
                }
            } else if (gpsDialog != null) {
                // Unlike the button handlers, this uses plain dismiss and does not check isVisible
                // first.
                gpsDialog.dismiss();
                gpsDialog = null;
            }

        }

    };

    private static Object createInstance(Bundle bundle, Context context) {
        return new ActivityCallBack();
    }

    /**
     * Shared by onResume and the location broadcast. The logger manager gets the same GPS flag
     * that the view model uses to decide on the dialog.
     */
    private void updateLocationState(Context context) {
        boolean gpsPresent = SmartphoneUtils.isGpsEnabled(context);
        if (loggerManager != null) {
            loggerManager.setGpsState(gpsPresent);
        }
        systemStatusViewModel.showGpsDialog(gpsPresent);
    }

    /**
     * Runs on every device-list emission and posts one notification for each entry whose status is
     * FIRMWARE_UPDATE_SUCCESS or FIRMWARE_UPDATE_FAILED. An entry still in that status at the next
     * emission therefore produces the notification again. Entries are cast to BabyPadConnectDto,
     * so any other element type throws ClassCastException.
     */
    private void handleFirmwareUpdates(FragmentActivity activity, List list) {
        for (Object model : list) {
            BabyPadConnectDto connectDto = (BabyPadConnectDto) model;
            if (connectDto.getCurrentStatus() == BabyPadConnectionStatus.FIRMWARE_UPDATE_SUCCESS) {
                systemStatusViewModel.postNotification(new NotificationUiModel.Builder()
                        .setMessage(activity.getString(R.string.notification_firmware_updated_description))
                        .build());
            } else if (connectDto.getCurrentStatus() == BabyPadConnectionStatus.FIRMWARE_UPDATE_FAILED) {
                systemStatusViewModel.postNotification(new NotificationUiModel.Builder()
                        .setMessage(activity.getString(R.string.notification_firmware_failed_description))
                        .build());
            }
        }
    }

    private void onAlarmButtonClicked() {
        // Reports the user action before closing the dialog, so the listener is told even when
        // stopAlarm finds nothing to dismiss.
        Injection.component.getUserActionListener().onUserAction();
        stopAlarm();
    }

    @Override
    public void onDestroy() {
        // clear releases the current subscriptions. dispose then marks the container disposed, and
        // any disposable added afterwards is disposed at once.
        disposables.clear();
        disposables.dispose();
    }

    @Override
    public void onCreate(Bundle arguments, FragmentActivity mainActivity, Intent intent) {
        // Stored first, because the observers registered next and the alarm handling below use it.
        this.activity = mainActivity;
        systemStatusViewModel = new ViewModelProvider(mainActivity).get(SystemStatusViewModel.class);
        kitSeggiolinoViewModel = new ViewModelProvider(mainActivity).get(KitSeggiolinoViewModel.class);
        systemStatusViewModel.getErrorCodeDialog().observe(activity, bluetoothOffObserver);
        systemStatusViewModel.getGpsDialog().observe(activity, gpsObserver);
        // Observed with the activity as lifecycle owner, so delivery stops when the activity is
        // destroyed.
        Injection.component.getCarSeatLogicManager().observeDevices().observe(mainActivity, bluetoothDevices -> handleFirmwareUpdates(mainActivity, bluetoothDevices));
        // The stop extra is checked before the start extra, and onNewIntent repeats this order.
        if (intent.getBooleanExtra(AlarmActivity.stopAlarmExtra, false)) {
            stopAlarm();
        }
        if (intent.getBooleanExtra(AlarmActivity.startAlarmExtra, false)) {
            showAlarmDialog();
        }
    }

    @Override
    public void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Each onPause therefore relies on an earlier onResume having registered both.
        activity.unregisterReceiver(batteryReceiver);
        activity.unregisterReceiver(locationBluetoothReceiver);
    }

    @Override
    public void onResume() {
        // Only the battery receiver gets RECEIVER_EXPORTED, and only when DeviceUtils says the
        // platform requires the flag; the Bluetooth and location receiver is always registered
        // without a flag.
        if (DeviceUtils.requiresReceiverExportFlag()) {
            activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        activity.registerReceiver(locationBluetoothReceiver, intentFilter);
        // Refreshes GPS state on each resume, because a change made while paused reached no
        // receiver.
        updateLocationState(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Same order as in onCreate: stop first, then show.
        if (intent.getBooleanExtra(AlarmActivity.stopAlarmExtra, false)) {
            stopAlarm();
        }
        if (intent.getBooleanExtra(AlarmActivity.startAlarmExtra, false)) {
            showAlarmDialog();
        }
    }

    @Override
    public void onLogout() {
        logger.info("Callback OnLogout");
        // When the service is running, stopping it is the only action taken here; otherwise the
        // user event listener is notified directly.
        if (CarSeatService.isRunning()) {
            activity.stopService(new Intent(activity, CarSeatService.class));
        } else {
            Injection.component.getUserEventListener().onUserEvent();
        }
    }

    private void stopAlarm() {
        // Logs whether the field is null and whether the tagged fragment exists, before either is
        // changed.
        logger.debug("stopAlarm: removeAlarm. dialog is null=" + (alarmDialog == null) + " , " + "dialog isVisibile=" + isAlarmDialogVisible());
        // Needs both the field and a fragment under the mAlarmDialog tag. If only the field is
        // set, it is kept and later blocks showAlarmDialog.
        if (alarmDialog != null) {
            if (isAlarmDialogVisible()) {
                alarmDialog.dismiss();
                alarmDialog = null;
            }
        }
    }

    /**
     * The dialog model is built even when the guard below ends up showing nothing.
     */
    private void showAlarmDialog() {
        String color = Configuration.getColor().getPrimaryColor();
        final DialogUiModel uiModel =
                new DialogUiModel.Builder()
                        .setFullScreen(true)
                        .setNegativeText(Configuration.getColor().getPrimaryColor())
                        .setTitle(CoreApplicationContext.getAppContext().getString(sysdata.it.core.R.string.alarm_dialog_title))
                        .setCancelable(false)
                        .setDismissOnOutsideTouch(false)
                        .setContent(new OneButtonDialogContentUiModel.Builder().setButtonText(CoreApplicationContext.getAppContext()
                                        .getString(sysdata.it.core.R.string.alarm_dialog_subtitle))
                                .setExtraText(CoreApplicationContext.getAppContext().getString(sysdata.it.core.R.string.alarm_dialog_description))
                                .setPrimaryButtonText(color)
                                .setTertiaryText(CoreApplicationContext.getAppContext().getString(sysdata.it.core.R.string.alarm_dialog_button_text))
                                .build())
                        .build();
        // The tag lookup also catches an alarm dialog that the fragment manager still holds while
        // this field is null, so only one alarm dialog is shown at a time.
        if (alarmDialog == null && !isAlarmDialogVisible()) {
            alarmDialog = DialogScreen.newInstance(uiModel);
            OneButtonDialogContentWidget widget = new OneButtonDialogContentWidget(activity);
            widget.bind(uiModel.getContent());
            // The single button routes through onAlarmButtonClicked, which is the only user path
            // that closes this non-cancelable dialog.
            widget.setListener(this::onAlarmButtonClicked);
            alarmDialog.setContent(widget);

            alarmDialog.setCancelable(false);
            alarmDialog.show(activity.getSupportFragmentManager(), "mAlarmDialog");
        }
    }

    /**
     * Despite the name, this only checks that a fragment with the mAlarmDialog tag exists in the
     * fragment manager, not that it is on screen.
     */
    public boolean isAlarmDialogVisible() {
        return activity.getSupportFragmentManager().findFragmentByTag("mAlarmDialog") != null;
    }

    @Override
    public void onFragmentResult(Bundle extras, FragmentActivity fragment, Intent intent) {
    }

    @Override
    public void onStop() {
    }
}
