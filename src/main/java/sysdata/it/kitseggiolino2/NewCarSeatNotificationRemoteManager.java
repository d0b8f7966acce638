/*
 * Keeps the app's Android notifications in step with car seat kits, the phone's battery and the
 * Bluetooth adapter. A broadcast receiver for battery and adapter changes, the seat settings
 * stream and two connection LiveData streams all feed showStandardNotification, handleConnectDtos
 * and the alarm methods, which post on four channels created in the constructor. The ongoing
 * status notification and its warnings share one id, the alarm has another, and per-kit battery
 * and firmware notices use ids derived from the kit id. The thresholds, phone battery level,
 * connected list and active alarm map are shared mutable state, and registration goes through
 * main-thread wrappers because LiveData observers are attached and removed there.
 */
package sysdata.it.kitseggiolino2;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import dagger.Lazy;

import kotlin.NoWhenBranchMatchedException;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.SmartphoneUtils;
import sysdata.it.core.utils.ThemeUtils;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.repository.repo.SeatSettingsRepo;
import sysdata.it.kitseggiolino.utils.PermissionsUtils;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus;
import sysdata.it.kitseggiolino2.service.CarSeatService;
import sysdata.it.kitseggiolino2.service.StopAlarmReceiver;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;
import sysdata.it.logger.LoggerManager;

/**
 * Of the overridden callbacks, onBabyPadConnected, onBabyPadReady and onBabyPadStatusChanged are
 * empty. The two RemoteAlarm methods and onBabyPadsDisconnected are the ones that change
 * activeAlarms and the alarm notification.
 */
@SuppressLint("CheckResult")
public final class NewCarSeatNotificationRemoteManager
        implements BabyPadEventListener, RemoteAlarm {

    public static final Companion Companion = new Companion();
    private final Context context;
    private final BluetoothUtils bluetoothUtils;
    private final EventsReporter eventsReporter;
    /**
     * get() is called only in registerReceiver and unregisterReceiver, so constructing this class
     * never resolves the logic manager.
     */
    private final Lazy<CarSeatLogicManager> carSeatLogicManagerProvider;
    private final BaseLogger logger;
    private final LoggerManager loggerManager;
    private final SeatSettingsDb seatSettings;
    /**
     * Starts at 100, so until the first battery broadcast arrives the phone counts as charged in
     * showStandardNotification. Only the receiver updates it afterwards.
     */
    private int smartphoneBatteryLevel;
    /**
     * These thresholds start from a default SeatSettingsDb and are replaced whenever the settings
     * repository emits non-null data. minBatteryGuaranteedService gates phone battery warnings.
     * The other two grade kit battery levels in handleConnectDtos.
     */
    private int minBatteryGuaranteedService;
    private int minBatteryNoService;
    private int minBatterySeatLevelWarning;
    private final NotificationManagerCompat notificationManager;
    private final BroadcastReceiver broadCastReceiver;
    // last time a battery check was done, keyed by mac address
    private final HashMap<String, Long> lastBatteryChecks;
    // active alarms, keyed by mac address
    private final HashMap<String, BabyPadConnectDto> activeAlarms;
    /**
     * Holds the latest list from the logic manager's connected-devices LiveData. It is empty until
     * that LiveData first emits, and it supplies the status notification's rows and count.
     */
    private Collection<BabyPadConnectDto> connectedDtos;
    /**
     * Attached in registerReceiver and detached in unregisterReceiver. Each emission stores the
     * list and reruns showStandardNotification, which either redraws the kit list or posts a
     * warning.
     */
    private final Observer<Collection<BabyPadConnectDto>> connectedDevicesObserver = dtos -> {
        this.connectedDtos = dtos;
        this.showStandardNotification(ForegroundNotificationTypeEnum.STANDARD);
    };

    public NewCarSeatNotificationRemoteManager(Context context,
                                               BluetoothUtils bluetoothUtils,
                                               EventsReporter eventsReporter,
                                               CarSeatBleManager carSeatBleManager,
                                               Lazy<CarSeatLogicManager> carSeatLogicManagerProvider) {
        this.context = context;
        this.bluetoothUtils = bluetoothUtils;
        this.eventsReporter = eventsReporter;
        this.carSeatLogicManagerProvider = carSeatLogicManagerProvider;
        this.logger = BaseLoggerFactory.forClass(NewCarSeatNotificationRemoteManager.class);
        this.loggerManager = BaseLoggerManager.Companion.getInstance();
        this.seatSettings = new SeatSettingsDb();
        this.smartphoneBatteryLevel = 100;
        this.minBatteryGuaranteedService = this.seatSettings.getMinBatteryGuaranteedService();
        this.minBatteryNoService = this.seatSettings.getMinBatteryNoService();
        this.minBatterySeatLevelWarning = this.seatSettings.getMinBatterySeatLevelWarning();
        this.notificationManager = NotificationManagerCompat.from(context);
        // Reacts only to the two actions registered in registerReceiver. A null intent, a missing
        // action or any other action is ignored.
        this.broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    String action = intent.getAction();
                    if (action != null) {
                        switch (action) {
                            case "android.intent.action.BATTERY_CHANGED":
                                // A missing level extra yields -1, which triggers a fallback read
                                // through SmartphoneUtils.
                                smartphoneBatteryLevel = intent.getIntExtra("level", -1);
                                if (smartphoneBatteryLevel < 0) {
                                    smartphoneBatteryLevel = SmartphoneUtils.getBatteryLevel(NewCarSeatNotificationRemoteManager.this.context);
                                }

                                int minimumLevel = minBatteryGuaranteedService;
                                // Example with minBatteryGuaranteedService 20: level 15 posts the
                                // low warning. Level 0, or a failed read, reaches the second
                                // branch and also warns. Level 80 restores the standard
                                // notification.
                                if (1 <= smartphoneBatteryLevel && smartphoneBatteryLevel < minimumLevel) {
                                    logger.debug("Smartphone battery is too low");
                                    showStandardNotification(ForegroundNotificationTypeEnum.SMARTPHONE_BATTERY_LOW);
                                } else if (smartphoneBatteryLevel <= 0) {
                                    logger.info("Could not retrieve battery level from broadcast received intent and BatteryManager.\nShowing LOW BATTERY notification anyway for safety reasons.");
                                    showStandardNotification(ForegroundNotificationTypeEnum.SMARTPHONE_BATTERY_LOW);
                                } else {
                                    showStandardNotification(ForegroundNotificationTypeEnum.STANDARD);
                                }
                                break;
                            case "android.bluetooth.adapter.action.STATE_CHANGED":
                                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                                switch (state) {
                                    // State 10 is handled as adapter off. The logger manager is
                                    // told, a running CarSeatService is stopped, and the Bluetooth
                                    // warning is posted under the shared id.
                                    case 10:
                                        if (loggerManager != null) {
                                            loggerManager.setBluetoothState(false);
                                        }
                                        if (CarSeatService.Companion.isRunning()) {
                                            CarSeatService service = CarSeatService.Companion.getInstance();
                                            if (service != null) {
                                                service.stopForegroundService();
                                            }
                                        }

                                        showStandardNotification(ForegroundNotificationTypeEnum.BLUETOOTH_TURNED_OFF);
                                        break;
                                    // State 12 is handled as adapter on. Any other state,
                                    // including the Integer.MIN_VALUE default for a missing extra,
                                    // is ignored.
                                    case 12:
                                        if (loggerManager != null) {
                                            loggerManager.setBluetoothState(true);
                                        }
                                        showStandardNotification(ForegroundNotificationTypeEnum.STANDARD);
                                        break;
                                }
                                break;
                        }
                    }
                }
            }
        };
        this.lastBatteryChecks = new HashMap<>();
        // Channels are created on every construction. Re-creating a channel with an existing id
        // does not change its importance or most settings, so changing those needs a new channel
        // id.
        NotificationChannel standardChannel = new NotificationChannel("notificationStandardChannel", "Servizio", 3);
        NotificationChannel carSeatsChannel = new NotificationChannel("notificationCarSeatsChannel", "Seggiolini", 3);
        carSeatsChannel.setShowBadge(false);
        NotificationChannel importantChannel = new NotificationChannel("notificationImportantChannel_2", "Avvisi", 4);
        // Only alarm notifications use this channel. It enables lights and bypasses Do Not
        // Disturb.
        NotificationChannel alarmChannel = new NotificationChannel("notificationAlarmChannel", "Allarmi", 4);
        alarmChannel.enableLights(true);
        alarmChannel.setBypassDnd(true);
        alarmChannel.setLightColor(-65536);
        alarmChannel.setLockscreenVisibility(1);
        this.notificationManager.createNotificationChannels(Arrays.asList(importantChannel, standardChannel, alarmChannel, carSeatsChannel));
        // Each non-null settings emission replaces all three thresholds in doOnNext, before the
        // logging subscriber runs. The returned Disposable is discarded, which the class-level
        // CheckResult suppression covers.
        SeatSettingsRepo.getInstance().getSeatSettings(false)
                .filter(seatSettingsResource -> seatSettingsResource.data != null)
                .doOnNext(seatSettingsResource -> updateThresholds(seatSettingsResource))
                .subscribe(
                        seatSettingsResource -> logger.debug("onNext " + seatSettingsResource),
                        error -> logger.error("onError ", error),
                        () -> logger.debug("complete SystemStatusObservable"));
        (new Handler(Looper.getMainLooper())).post(() -> observeConnectedDevices(carSeatBleManager));
        this.activeAlarms = new HashMap<>();
        this.connectedDtos = Collections.emptyList();
    }

    /**
     * Checks data for null again even though the stream filters it. On null the previous
     * thresholds stay in place.
     */
    private void updateThresholds(Resource seatSettingsResource) {
        SeatSettingsDb settings = (SeatSettingsDb) seatSettingsResource.data;
        if (settings != null) {
            this.minBatteryGuaranteedService = settings.getMinBatteryGuaranteedService();
            this.minBatteryNoService = settings.getMinBatteryNoService();
            this.minBatterySeatLevelWarning = settings.getMinBatterySeatLevelWarning();
        }
    }

    @SuppressLint("RemoteViewLayout")
    private Notification buildStandardNotification(Collection<BabyPadConnectDto> dtos) {
        // Every KitScreen pending intent in this class uses request code 0 and an identical
        // intent, so they all resolve to the same PendingIntent.
        Intent startIntent = (new Intent(this.context, KitScreen.class)).setFlags(603979776);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, startIntent, 67108864);
        RemoteViews contentView = new RemoteViews(this.context.getPackageName(), R.layout.baby_pads_collapsed_notification_view);
        // The title is the app name plus the count, so three kits give "(3)" after the name. An
        // empty list gives "(0)" and no rows.
        int connectedCount = dtos.size();
        int titleId = R.id.title;
        contentView.setTextViewText(titleId, this.context.getString(R.string.app_name) + " (" + connectedCount + ")");
        RemoteViews bigContentView = new RemoteViews(this.context.getPackageName(), R.layout.baby_pads_expanded_notification_view);
        bigContentView.setTextViewText(titleId, this.context.getString(R.string.app_name) + " (" + connectedCount + ")");
        // Clearing the container first means only the rows added in the loop appear.
        bigContentView.removeAllViews(R.id.car_seats_container);

        for (BabyPadConnectDto dto : dtos) {
            RemoteViews babyPadView = new RemoteViews(this.context.getPackageName(), R.layout.baby_pad_notification_item);
            babyPadView.setTextViewText(R.id.car_seat_name, dto.getSeatName());
            int bluetoothImgId = R.id.bluetooth_img;
            // Only CONNECT shows the on icon. Every other status, including the firmware states,
            // shows the off icon.
            babyPadView.setImageViewResource(bluetoothImgId, dto.getCurrentStatus() == BabyPadConnectionStatus.CONNECT ? R.drawable.bluetooth_on : R.drawable.bluetooth_off);
            Integer level = dto.getBatteryLevel();
            // A null level becomes -1. That picks the low icon, and on the next call it switches
            // the battery icon's visibility from 0 to 4.
            int batteryLevel = level != null ? level : -1;
            int batteryImgId = R.id.battery_img;
            babyPadView.setImageViewResource(batteryImgId, getBatteryIconResource(batteryLevel));
            babyPadView.setViewVisibility(batteryImgId, batteryLevel != -1 ? 0 : 4);
            // Dark mode selects the -1 tint and otherwise -16777216. The same tint goes to both
            // icons through setColorFilter.
            int iconColor = ThemeUtils.isDarkMode(this.context) ? -1 : -16777216;
            babyPadView.setInt(bluetoothImgId, "setColorFilter", iconColor);
            babyPadView.setInt(batteryImgId, "setColorFilter", iconColor);
            bigContentView.addView(R.id.car_seats_container, babyPadView);
        }

        // Uses the car seats channel, whose badge is off. Ongoing and alert-once, so each redraw
        // after a list change replaces the notification silently.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "notificationCarSeatsChannel")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(false)
                .setShowWhen(false)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setSmallIcon(R.drawable.ic_notification_bar)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Posted under the shared foreground id only when permission is granted, but returned
        // either way. Callers of buildNotification therefore get a Notification even when nothing
        // is posted.
        if (PermissionsUtils.hasNotificationPermission(this.context)) {
            this.notificationManager.notify(this.getForegroundNotificationId(ForegroundNotificationTypeEnum.STANDARD), notification);
        }

        return notification;
    }

    private void showFirmwareUpdateNotification(String name, long seatId, int percentage) {
        Intent intent = (new Intent(this.context, KitScreen.class)).setFlags(603979776);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 67108864);
        // Shows a determinate bar with maximum 100, filled to percentage, so 40 fills 40 percent.
        // Alert-once keeps repeated progress updates silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "notificationImportantChannel_2")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(false)
                .setShowWhen(false)
                .setSmallIcon(R.drawable.ic_notification_bar)
                .setContentIntent(pendingIntent)
                .setDefaults(-1)
                .setPriority(1)
                .setContentTitle(this.context.getString(R.string.notification_firmware_update))
                .setContentText(name)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(name))
                .setProgress(100, percentage, false);
        Notification firmwareUpdateNotification = builder.build();
        if (PermissionsUtils.hasNotificationPermission(this.context)) {
            // Shares the per-kit id with FIRMWARE_UPDATED and FIRMWARE_UPDATE_FAILED. The outcome
            // notice, or a cancel of UPDATE_FIRMWARE, therefore replaces this progress bar.
            this.notificationManager.notify(this.getSpecialNotificationId(SpecialNotificationTypeEnum.UPDATE_FIRMWARE, seatId), firmwareUpdateNotification);
        }
    }

    private int getBatteryIconResource(int batteryLevel) {
        // Levels above 75 show full, 26 to 75 show half, and 25 or below, including -1, show low.
        return batteryLevel > 75 ? R.drawable.battery_full : (batteryLevel > 25 ? R.drawable.battery_50 : R.drawable.battery_low);
    }

    /**
     * STANDARD and the two warnings share id 1, so a warning replaces the status notification and
     * the reverse. ALARM uses 2, so it can be shown at the same time.
     */
    private int getForegroundNotificationId(ForegroundNotificationTypeEnum notificationType) {
        switch (notificationType) {
            case STANDARD:
            case SMARTPHONE_BATTERY_LOW:
            case BLUETOOTH_TURNED_OFF:
                return 1;
            case ALARM:
                return 2;
            default:
                // Not reached for the current constants. A constant added later would throw here.
                throw new NoWhenBranchMatchedException();
        }
    }

    // Id derived from the kit id, offset by the kind of notification
    private int getSpecialNotificationId(SpecialNotificationTypeEnum notificationType, Long seatId) {
        // Integer.hashCode of an int returns it unchanged, so the base is seatId times 1000000
        // truncated to int. Seat 5 gives 5000000, making its firmware id 5000002 and battery id
        // 5000003. Products above Integer.MAX_VALUE wrap, so seat 3000 gives a negative base. A
        // null id gives base 0.
        int seatHash = Integer.hashCode((int) (seatId != null ? seatId * 1000000L : 0L));
        switch (notificationType) {
            case FIRMWARE_UPDATED:
            case FIRMWARE_UPDATE_FAILED:
            case UPDATE_FIRMWARE:
                return seatHash + 2;
            case CAR_SEAT_BATTERY_LOW:
            case CAR_SEAT_BATTERY_CRITICALLY_LOW:
                // Low and critically low share one id, so escalating from one to the other
                // replaces the notice instead of adding a second one.
                return seatHash + 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Public entry point for the status notification built from the latest connected list. As a
     * side effect it also posts that notification under id 1 when permission is granted.
     */
    public final Notification buildNotification() {
        return this.buildStandardNotification(this.connectedDtos);
    }

    /**
     * Keeps, in order, only the dtos whose hasKitAndBattery is true. An empty input yields a new
     * empty list.
     */
    private static List<BabyPadConnectDto> filterKitDtos(List<BabyPadConnectDto> data) {
        List<BabyPadConnectDto> kitDtos = new ArrayList<>();
        for (BabyPadConnectDto dto : data) {
            if (dto.hasKitAndBattery()) {
                kitDtos.add(dto);
            }
        }
        return kitDtos;
    }

    /**
     * Runs on each emission of the filtered BLE list and acts on each dto by its current status.
     * Firmware notices repeat whenever a dto is reported again, while battery checks are throttled
     * per MAC.
     */
    private void handleConnectDtos(List<BabyPadConnectDto> dtos) {
        for (BabyPadConnectDto dto : dtos) {
            switch (dto.getCurrentStatus()) {
                case DISCONNECT:
                    // Dropping the timestamp lets the next CONNECT for this MAC check the battery
                    // immediately.
                    this.lastBatteryChecks.remove(dto.getMacAddress());
                    break;
                case CONNECT:
                    Long lastCheck = this.lastBatteryChecks.get(dto.getMacAddress());
                    long lastNotification = lastCheck != null ? lastCheck : 0L;
                    // Throttles battery checks to one per MAC per minute: after a check at t=0, a
                    // CONNECT at 30 s is skipped and one at 61 s is checked. The timestamp is
                    // stored even when the dto has no battery level.
                    if (System.currentTimeMillis() > lastNotification + 60000L) {
                        this.lastBatteryChecks.put(dto.getMacAddress(), System.currentTimeMillis());
                        if (dto.hasBatteryLevel()) {
                            // Example with minBatteryNoService 10 and minBatterySeatLevelWarning
                            // 20: level 5 posts critically low, 15 posts low, and 50 cancels both.
                            // The order of the checks matters, because testing the warning
                            // threshold first would report 5 as merely low.
                            int batteryLevel = dto.getBatteryLevel();
                            if (batteryLevel < this.minBatteryNoService) {
                                this.logger.debug("babyPad is unloaded");
                                this.showSpecialNotification(SpecialNotificationTypeEnum.CAR_SEAT_BATTERY_CRITICALLY_LOW, dto.getKitId());
                            } else if (batteryLevel < this.minBatterySeatLevelWarning) {
                                this.logger.debug("babyPad battery is low");
                                this.showSpecialNotification(SpecialNotificationTypeEnum.CAR_SEAT_BATTERY_LOW, dto.getKitId());
                            } else {
                                this.logger.debug("babyPad battery is ok");
                                this.cancelSpecialNotification(SpecialNotificationTypeEnum.CAR_SEAT_BATTERY_CRITICALLY_LOW, dto.getKitId());
                                this.cancelSpecialNotification(SpecialNotificationTypeEnum.CAR_SEAT_BATTERY_LOW, dto.getKitId());
                            }
                        }
                    }
                    break;
                case FIRMWARE_UPDATING:
                    this.logger.debug("notify update firmware " + dto.getMacAddress());
                    this.showFirmwareUpdateNotification(dto.getSeatName(), dto.getKitId(), dto.getUpdatePercentage());
                    break;
                case FIRMWARE_UPDATE_SUCCESS:
                    // When CoreApplicationContext.isEnabled() is true, the outcome notice replaces
                    // the progress bar under the shared id. Otherwise the progress bar is only
                    // cancelled.
                    if (CoreApplicationContext.isEnabled()) {
                        this.logger.debug("notify firmware updated " + dto.getMacAddress());
                        this.showSpecialNotification(SpecialNotificationTypeEnum.FIRMWARE_UPDATED, dto.getKitId());
                    } else {
                        this.logger.debug("notify firmware updated with snackBar " + dto.getMacAddress());
                        this.cancelSpecialNotification(SpecialNotificationTypeEnum.UPDATE_FIRMWARE, dto.getKitId());
                    }
                    break;
                case FIRMWARE_UPDATE_FAILED:
                    if (CoreApplicationContext.isEnabled()) {
                        this.logger.debug("notify firmware updated failed " + dto.getMacAddress());
                        this.showSpecialNotification(SpecialNotificationTypeEnum.FIRMWARE_UPDATE_FAILED, dto.getKitId());
                    } else {
                        this.logger.debug("notify firmware updated failed with snackBar " + dto.getMacAddress());
                        this.cancelSpecialNotification(SpecialNotificationTypeEnum.UPDATE_FIRMWARE, dto.getKitId());
                    }
                    break;
                default:
                    // Any status other than these five throws, and the remaining dtos in the list
                    // go unprocessed.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Registration failures are reported to eventsReporter, and the observer is still attached
     * afterwards. The overload with flags is used only where DeviceUtils reports support for
     * receiver flags.
     */
    private void registerReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
            intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
            if (DeviceUtils.supportsReceiverFlags()) {
                this.context.registerReceiver(this.broadCastReceiver, intentFilter, 2);
            } else {
                this.context.registerReceiver(this.broadCastReceiver, intentFilter);
            }
        } catch (Exception exception) {
            this.eventsReporter.logError(exception);
        }

        // The same observer is attached on every call. unregisterReceiver detaches it again.
        this.carSeatLogicManagerProvider.get().getConnectedDevicesLiveData().observeForever(this.connectedDevicesObserver);
    }

    /**
     * Posts registration to the main looper because observeForever must run on the main thread.
     * The call returns before registration has happened.
     */
    public final void registerReceiverOnMainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> registerReceiver());
    }

    @Override
    public void remoteStartAlarm(BabyPadConnectDto babyPadConnectDto) {
        this.logger.trace("show alarm notification " + babyPadConnectDto.getMacAddress());
        synchronized (this.activeAlarms) {
            if (this.activeAlarms.get(babyPadConnectDto.getMacAddress()) != null) {
                this.logger.info("The list already contains an alarm for " + babyPadConnectDto.getMacAddress() + ", even if it shouldn't");
                this.eventsReporter.logError(new Exception("An alarm already exists in the list for " + babyPadConnectDto.getMacAddress() + ", this should not occur"));
            } else {
                this.activeAlarms.put(babyPadConnectDto.getMacAddress(), babyPadConnectDto);
            }

            // The title lists every active seat, for example "Seat A, Seat B". HashMap iteration
            // leaves the order of names unspecified.
            String seatNames = this.activeAlarms.values().stream()
                    .map(BabyPadConnectDto::getSeatName)
                    .collect(Collectors.joining(", "));
            this.showAlarmNotification(seatNames);
        }
    }

    @Override
    public void onBabyPadsDisconnected(Collection<BabyPadConnectDto> babyPadDisconnectDtoList) {
        this.logger.trace("userStopAlarm: hide all alarm notification");
        // A user stop ends every alarm: the map is cleared with the notification.
        synchronized (this.activeAlarms) {
            this.activeAlarms.clear();
            this.removeAlarmNotification();
        }
    }

    /**
     * These three callbacks do nothing here. Kit notification updates in this class come from the
     * LiveData observers.
     */
    @Override
    public void onBabyPadConnected(BabyPadConnectDto babyPadConnectDto) {
    }

    @Override
    public void onBabyPadReady(BabyPadConnectDto babyPadConnectDto) {
    }

    @Override
    public void onBabyPadStatusChanged(BabyPadConnectDto babyPadConnectDto) {
    }

    /**
     * Reposts the alarm under foreground id 2, replacing any earlier alarm notification. Tapping
     * it broadcasts to StopAlarmReceiver, with that id in the notificationId extra.
     */
    private void showAlarmNotification(String title) {
        Intent intent = new Intent(this.context, StopAlarmReceiver.class);
        ForegroundNotificationTypeEnum notificationType = ForegroundNotificationTypeEnum.ALARM;
        intent.putExtra("notificationId", this.getForegroundNotificationId(notificationType));
        PendingIntent stopAlarmIntent = PendingIntent.getBroadcast(this.context, 2, intent, 1140850688);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "notificationAlarmChannel")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(false)
                .setShowWhen(false)
                .setSmallIcon(R.drawable.ic_notification_bar)
                .setDefaults(-1)
                .setColorized(true);
        // The accent is the default color of a color state list resource, shown through
        // setColorized.
        builder.setColor(this.context.getColorStateList(R.color.alarm_notification_color).getDefaultColor());
        RemoteViews contentView;
        // Devices supporting expanded layouts get a collapsed and an expanded view, both tappable.
        // Others get only the legacy collapsed layout. In both cases the collapsed view receives
        // the title and the stop action below.
        if (DeviceUtils.supportsExpandedNotificationLayout()) {
            contentView = new RemoteViews(this.context.getPackageName(), R.layout.alarm_notification_view);
            RemoteViews expandedContentView = new RemoteViews(this.context.getPackageName(), R.layout.alarm_notification_view_expanded);
            expandedContentView.setTextViewText(R.id.car_seat_name, title);
            expandedContentView.setOnClickPendingIntent(R.id.alarm_container, stopAlarmIntent);
            builder.setCustomBigContentView(expandedContentView);
        } else {
            contentView = new RemoteViews(this.context.getPackageName(), R.layout.alarm_notification_view_legacy);
        }

        contentView.setTextViewText(R.id.car_seat_name, title);
        contentView.setOnClickPendingIntent(R.id.alarm_container, stopAlarmIntent);
        builder.setCustomContentView(contentView);
        // setLights blinks the lights for 3000 ms on and 3000 ms off.
        builder.setPriority(2)
                .setCategory("alarm")
                .setVisibility(1)
                .setLights(-65536, 3000, 3000);
        if (PermissionsUtils.hasNotificationPermission(this.context)) {
            this.notificationManager.notify(this.getForegroundNotificationId(notificationType), builder.build());
        }
    }

    @Override
    public void remoteStopAlarm(BabyPadConnectDto babyPadConnectDto) {
        this.logger.trace("remoteStopAlarm: hide all alarm notification");
        synchronized (this.activeAlarms) {
            BabyPadConnectDto removed = this.activeAlarms.remove(babyPadConnectDto.getMacAddress());
            if (this.activeAlarms.isEmpty()) {
                this.removeAlarmNotification();
            } else if (removed != null) {
                String seatNames = this.activeAlarms.values().stream()
                        .map(BabyPadConnectDto::getSeatName)
                        .collect(Collectors.joining(", "));
                this.showAlarmNotification(seatNames);
            }
        }
    }

    /**
     * Failures are logged and reported, not thrown, so callers holding the activeAlarms lock carry
     * on.
     */
    private void removeAlarmNotification() {
        try {
            this.notificationManager.cancel(this.getForegroundNotificationId(ForegroundNotificationTypeEnum.ALARM));
        } catch (Exception exception) {
            this.logger.error("Remove alarm error", exception);
            this.eventsReporter.logError(exception);
        }
    }

    /**
     * Builds a per-kit notice on the important channel. Firmware outcomes can be dismissed and
     * cancel on tap. Battery warnings are ongoing until handleConnectDtos cancels them after a
     * good reading.
     */
    private void showSpecialNotification(SpecialNotificationTypeEnum notificationType, Long seatId) {
        Intent intent = (new Intent(this.context, KitScreen.class)).setFlags(603979776);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 67108864);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "notificationImportantChannel_2")
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setSmallIcon(R.drawable.ic_notification_bar)
                .setContentIntent(pendingIntent);
        builder.setDefaults(-1);
        builder.setPriority(1);
        switch (notificationType) {
            case FIRMWARE_UPDATED:
                builder.setContentTitle(this.context.getString(R.string.notification_firmware_updated_title));
                builder.setContentText(this.context.getString(R.string.notification_firmware_updated_description));
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.context.getString(R.string.notification_firmware_updated_description)));
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                break;
            case FIRMWARE_UPDATE_FAILED:
                builder.setContentTitle(this.context.getString(R.string.notification_firmware_failed_title));
                builder.setContentText(this.context.getString(R.string.notification_firmware_failed_description));
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.context.getString(R.string.notification_firmware_failed_description)));
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                break;
            case CAR_SEAT_BATTERY_LOW:
                builder.setContentTitle(this.context.getString(R.string.notification_car_seat_battery_low));
                builder.setContentText(this.context.getString(R.string.notification_car_seat_battery_low_description));
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.context.getString(R.string.notification_car_seat_battery_low_description)));
                builder.setOngoing(true);
                builder.setAutoCancel(false);
                break;
            case CAR_SEAT_BATTERY_CRITICALLY_LOW:
                builder.setContentTitle(this.context.getString(R.string.notification_car_seat_battery_low));
                builder.setContentText(this.context.getString(R.string.notification_car_seat_battery_critically_low_description));
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.context.getString(R.string.notification_car_seat_battery_critically_low_description)));
                builder.setOngoing(true);
                builder.setAutoCancel(false);
                break;
            case UPDATE_FIRMWARE:
                // Firmware progress goes through showFirmwareUpdateNotification, so this type is
                // refused here.
                throw new IllegalArgumentException("not use UPDATE_FIRMWARE");
            default:
                throw new NoWhenBranchMatchedException();
        }

        int notificationId = this.getSpecialNotificationId(notificationType, seatId);
        Notification notification = builder.build();
        if (PermissionsUtils.hasNotificationPermission(this.context)) {
            this.notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Clears a per-kit notice by its derived id. Cancelling an id that is not shown has no effect,
     * and errors are reported rather than thrown.
     */
    private void cancelSpecialNotification(SpecialNotificationTypeEnum notificationType, Long seatId) {
        try {
            this.notificationManager.cancel(this.getSpecialNotificationId(notificationType, seatId));
        } catch (Exception exception) {
            this.eventsReporter.logError(exception);
        }
    }

    /**
     * Cancels every notification this app has posted, including the ongoing status, alarm and
     * battery notices. Errors are reported rather than thrown.
     */
    public final void removeAllNotifications() {
        try {
            this.notificationManager.cancelAll();
        } catch (Exception exception) {
            this.eventsReporter.logError(exception);
        }
    }

    /**
     * The caller picks the id, so reusing an id replaces the earlier notice, and ids 1 or 2 would
     * replace the status or alarm notification. Unlike the others, it alerts every time, shows a
     * timestamp and can be dismissed.
     */
    public final void showStatusNotification(int notificationId, String title, String content) {
        Intent intent = (new Intent(this.context, KitScreen.class)).setFlags(603979776);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 67108864);
        Notification notification = new NotificationCompat.Builder(this.context, "notificationImportantChannel_2")
                .setOnlyAlertOnce(false)
                .setShowWhen(true)
                .setOngoing(false)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification_bar)
                .setContentIntent(pendingIntent)
                .setDefaults(-1)
                .setPriority(1)
                .setVisibility(1)
                .setCategory("status")
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .build();
        if (PermissionsUtils.hasNotificationPermission(this.context)) {
            this.notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Unregistering a receiver that was never registered throws, which is caught and reported. The
     * observer is removed either way.
     */
    private void unregisterReceiver() {
        try {
            this.context.unregisterReceiver(this.broadCastReceiver);
        } catch (Exception exception) {
            this.eventsReporter.logError(exception);
        }
        this.carSeatLogicManagerProvider.get().getConnectedDevicesLiveData().removeObserver(this.connectedDevicesObserver);
    }

    /**
     * Posts to the main looper because removeObserver must run on the main thread. Pair it with
     * registerReceiverOnMainThread so the observer is not left attached.
     */
    public final void unregisterReceiverOnMainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> unregisterReceiver());
    }

    /**
     * Only a STANDARD request, with Bluetooth on and the phone battery at or above
     * minBatteryGuaranteedService, shows the kit list. That path first cancels id 1, which the
     * warnings share, and redraws only while CarSeatService is running. Every other case posts a
     * warning on the car seats channel.
     */
    public final void showStandardNotification(ForegroundNotificationTypeEnum notificationType) {
        boolean bluetoothEnabled = this.bluetoothUtils.isBluetoothEnabled();
        if (bluetoothEnabled && this.smartphoneBatteryLevel >= this.minBatteryGuaranteedService
                && notificationType == ForegroundNotificationTypeEnum.STANDARD) {
            this.notificationManager.cancel(this.getForegroundNotificationId(ForegroundNotificationTypeEnum.BLUETOOTH_TURNED_OFF));
            if (CarSeatService.Companion.isRunning()) {
                this.buildStandardNotification(this.connectedDtos);
            }
        } else {
            Intent intent = (new Intent(this.context, KitScreen.class)).setFlags(603979776);
            PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 67108864);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "notificationCarSeatsChannel")
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setShowWhen(false)
                    .setSmallIcon(R.drawable.ic_notification_bar)
                    .setContentIntent(pendingIntent)
                    .setPriority(1);
            // Battery takes precedence: a SMARTPHONE_BATTERY_LOW request, or a level below the
            // threshold, gives the battery text even when Bluetooth is off. Otherwise a
            // BLUETOOTH_TURNED_OFF request or a disabled adapter gives the Bluetooth text. For
            // example, STANDARD at level 100 with Bluetooth off yields the Bluetooth text.
            if (notificationType != ForegroundNotificationTypeEnum.SMARTPHONE_BATTERY_LOW
                    && this.smartphoneBatteryLevel >= this.minBatteryGuaranteedService) {
                if (notificationType == ForegroundNotificationTypeEnum.BLUETOOTH_TURNED_OFF || !bluetoothEnabled) {
                    builder.setContentTitle(this.context.getString(R.string.notification_ble_connection_title));
                    builder.setContentText(this.context.getString(R.string.error_ble_connection_message));
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.context.getString(R.string.error_ble_connection_message)));
                }
            } else {
                builder.setContentTitle(this.context.getString(R.string.notification_smartphone_battery_low_title));
                builder.setContentText(this.context.getString(R.string.notification_smartphone_battery_low_description));
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.context.getString(R.string.notification_smartphone_battery_low_description)));
            }

            Notification notification = builder.build();
            if (PermissionsUtils.hasNotificationPermission(this.context)) {
                // The id comes from the requested type, so a warning replaces the status
                // notification under id 1.
                this.notificationManager.notify(this.getForegroundNotificationId(notificationType), notification);
            }
        }
    }

    /**
     * Only dtos with a kit and battery reach handleConnectDtos. The mapped LiveData is observed
     * forever through an inline lambda with no stored reference, so it stays attached for this
     * object's lifetime.
     */
    private void observeConnectedDevices(CarSeatBleManager carSeatBleManager) {
        LiveData<List<BabyPadConnectDto>> kitDtos = Transformations.map(carSeatBleManager.getConnectDtoLiveData(),
                data -> filterKitDtos(data));
        kitDtos.observeForever(dtos -> handleConnectDtos(dtos));
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Per-kit notification kinds. getSpecialNotificationId maps the three firmware kinds to one
     * offset and the two battery kinds to another.
     */
    public enum SpecialNotificationTypeEnum {
        UPDATE_FIRMWARE,
        FIRMWARE_UPDATED,
        FIRMWARE_UPDATE_FAILED,
        CAR_SEAT_BATTERY_LOW,
        CAR_SEAT_BATTERY_CRITICALLY_LOW
    }

    /**
     * Kinds with fixed ids: the first three share one id, and ALARM has its own.
     */
    public enum ForegroundNotificationTypeEnum {
        STANDARD,
        SMARTPHONE_BATTERY_LOW,
        BLUETOOTH_TURNED_OFF,
        ALARM
    }
}
