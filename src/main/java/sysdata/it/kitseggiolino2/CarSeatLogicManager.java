/*
 * Turns the BLE scan list from CarSeatBleManager into connect and disconnect events and a live set
 * of connected BabyPads. The constructor posts observeBleDevices to the main looper, which
 * attaches two forever-observers to the same scan LiveData. One sees every row and reopens
 * KitScreen when the device under association connects. The other sees only rows passing
 * hasKitAndBattery and moves each device between connectedDevices and disconnectedDevices, calling
 * BabyPadEventListener on each move. Both maps are guarded by the connectedDevices lock, which
 * onUserAction also takes before reporting the disconnected rows.
 */
package sysdata.it.kitseggiolino2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.service.AssociationManager;
import sysdata.it.kitseggiolino.service.model.AssociationTempModel;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public final class CarSeatLogicManager implements UserActionListener {

    private final CarSeatBleManager carSeatBleManager;
    private final BabyPadEventListener babyPadEventListener;
    private final SeatSettingsRepo seatSettingsRepo;
    private final BluetoothUtils bluetoothUtils;

    private final BaseLogger logger = BaseLoggerFactory.forClass(CarSeatLogicManager.class);

    /**
     * Both maps are keyed by MAC address. handleDeviceStateChanges removes a device from one map
     * whenever it adds it to the other, so a device sits in at most one. Callbacks fire only when
     * a device enters a map, which means repeated scans with an unchanged status raise no new
     * events.
     */
    private final HashMap<String, BabyPadConnectDto> connectedDevices = new HashMap<>();
    private final HashMap<String, BabyPadConnectDto> disconnectedDevices = new HashMap<>();

    /**
     * Espone i dispositivi attualmente collegati.
     * Emette la collezione dei BabyPadConnectDto connessi.
     */
    private final MutableLiveData<Collection<BabyPadConnectDto>> connectedDevicesLiveData = new MutableLiveData<>();

    /**
     * Contiene lo stato corrente dei device sulla base del macAddress.
     * Se true indica che il dispositivo è connesso, se false che è disconnesso.
     */
    private final HashMap<String, Boolean> deviceConnectionStates = new HashMap<>();

    /**
     * Initializes the logic manager with BLE status and BabyPad event callbacks.
     *
     * @param carSeatBleManager source of scanned BabyPad connection DTOs
     * @param babyPadEventListener callbacks used to notify connect and disconnect events
     * @param seatSettingsRepo settings providing the minimum battery level for disconnect alarms
     * @param bluetoothUtils bluetooth state checker used to decide alarm behavior
     */
    public CarSeatLogicManager(CarSeatBleManager carSeatBleManager, BabyPadEventListener babyPadEventListener,
                               SeatSettingsRepo seatSettingsRepo, BluetoothUtils bluetoothUtils) {
        this.carSeatBleManager = carSeatBleManager;
        this.babyPadEventListener = babyPadEventListener;
        this.seatSettingsRepo = seatSettingsRepo;
        this.bluetoothUtils = bluetoothUtils;
        logger.info("Init CarSeatLogicManager");
        // Posting to the main looper is needed because LiveData.observeForever must run on the
        // main thread. It also defers the subscription until after the constructor has returned.
        new Handler(Looper.getMainLooper()).post(this::observeBleDevices);
    }

    /**
     * Works on the result of copy instead of mutating the scanner's row. A DISCONNECT row comes
     * back with babyPresence false and batteryLevel -1, and rows with any other status keep their
     * values. collectionSizeOrDefault sizes the list to the input size when the input is a
     * Collection.
     */
    private static final List resetDisconnectedRows(List rowList) {
        Intrinsics.checkNotNullParameter(rowList, "rowList");
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rowList, 10));
        Iterator iterator = rowList.iterator();
        while (iterator.hasNext()) {
            BabyPadConnectDto row = (BabyPadConnectDto) iterator.next();
            BabyPadConnectDto dto = row.copy(row.getMacAddress(), row.getBabyPadDevice(), row.getCurrentStatus(), row.getKitId(), row.getSeatName(), row.getTripId(), row.getBatteryLevel(), row.getBabyPresence(), row.getRssi(), row.getFirmwareVersion(), row.getUpdatePercentage());
            if (dto.getCurrentStatus() == BabyPadConnectionStatus.DISCONNECT) {
                dto.setBabyPresence(false);
                dto.setBatteryLevel(-1);
            }
            list.add(dto);
        }
        return list;
    }

    /**
     * Tracks the connection state of each device and returns to the activity when the
     * device being associated connects.
     *
     * @param dtoList current BLE list emitted by the scanner
     * @return Unit
     */
    private static final Unit handleConnectedRows(CarSeatLogicManager manager, List dtoList) {
        // The association model is read again for each row, so a model set or cleared between
        // emissions takes effect on the next scan.
        final Iterator rows = dtoList.iterator();
        while (rows.hasNext()) {
            BabyPadConnectDto dto = (BabyPadConnectDto) rows.next();
            AssociationTempModel model = AssociationManager.getInstance().getModel();
            if(model != null) {
                manager.logger.info("row: " + dto.getMacAddress() + ", " + dto.getCurrentStatus() + ", " + dto.getKitId());
                if(dto.getCurrentStatus() == BabyPadConnectionStatus.CONNECT) {
                    if(Intrinsics.areEqual(model.getMacAddress(), dto.getMacAddress())) {
                        // A null state counts as not connected. The state goes true once here and
                        // goes back to false only on a DISCONNECT row. For example, if MAC A
                        // arrives as CONNECT in two scans, only the first returns to the activity;
                        // after a scan with A as DISCONNECT, the next CONNECT triggers it again.
                        if (!Intrinsics.areEqual(manager.deviceConnectionStates.get(dto.getMacAddress()), true)) {
                            manager.deviceConnectionStates.put(dto.getMacAddress(), true);
                            manager.logger.info("return to activity");
                            manager.returnToActivity();
                        }
                    } else {
                        manager.logger.info("not association: " + model);
                    }
                }
            }
            // The disconnected state is recorded even when no association is in progress, so an
            // association that starts later can still fire on that device's next connect.
            if(dto.getCurrentStatus() == BabyPadConnectionStatus.DISCONNECT) {
                manager.deviceConnectionStates.put(dto.getMacAddress(), false);
            }

        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps only rows for which hasKitAndBattery() is true.
     *
     * @param data source list coming from BLE scan
     * @return filtered rows
     */
    private static final List filterVisibleDevices(List data) {
        // Rows dropped here never reach handleDeviceStateChanges, so they neither raise callbacks
        // nor change the maps.
        Intrinsics.checkNotNullParameter(data, "data");
        ArrayList list = new ArrayList<>();
        for (Object element : data) {
            if (((BabyPadConnectDto) element).hasKitAndBattery()) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Emits disconnect/connect callbacks for devices that changed state since the last scan.
     *
     * @param dtoList current BabyPad scan result
     */
    private static final Unit handleDeviceStateChanges(CarSeatLogicManager manager, List dtoList) {
        // The same lock is taken by onUserAction, so it never reads disconnectedDevices while a
        // scan is half applied.
        synchronized (manager.connectedDevices) {
            Iterator iterator = dtoList.iterator();
            while (iterator.hasNext()) {
                BabyPadConnectDto dto = (BabyPadConnectDto) iterator.next();
                if (dto.getCurrentStatus() == BabyPadConnectionStatus.DISCONNECT) {
                    if (!manager.disconnectedDevices.containsKey(dto.getMacAddress())) {
                        manager.disconnectedDevices.put(dto.getMacAddress(), dto);
                        manager.connectedDevices.remove(dto.getMacAddress());
                        // The posted value is the map's values() view, so it reflects later puts
                        // and removes made to connectedDevices.
                        manager.connectedDevicesLiveData.setValue(manager.connectedDevices.values());
                        if (dto.getBabyPresence() && manager.bluetoothUtils.isBluetoothEnabled()) {
                            SeatSettingsDb db = manager.seatSettingsRepo.getCachedOrDefaultSettings();
                            Integer integer = dto.getBatteryLevel();
                            // A null battery counts as -1. For example, with a minimum of 20, a
                            // battery of 25 calls onBabyPadStatusChanged and then
                            // onBabyPadConnected, while a battery of 15 or null calls only
                            // onBabyPadStatusChanged.
                            if ((integer != null ? integer.intValue() : -1) >= db.getMinBatteryNoService()) {
                                manager.babyPadEventListener.onBabyPadStatusChanged(dto);
                                manager.logger.log("deviceDisconnectedWithAlarm " + dto.getMacAddress(), true);
                                manager.babyPadEventListener.onBabyPadConnected(dto);
                            } else {
                                manager.logger.log("deviceDisconnected alarm but low battery " + dto.getMacAddress(), true);
                                manager.babyPadEventListener.onBabyPadStatusChanged(dto);
                            }
                        } else {
                            manager.logger.log("deviceDisconnected " + dto.getMacAddress(), true);
                            manager.babyPadEventListener.onBabyPadStatusChanged(dto);
                        }
                    }
                } else if (dto.getCurrentStatus() == BabyPadConnectionStatus.CONNECT && !manager.connectedDevices.containsKey(dto.getMacAddress())) {
                    manager.connectedDevices.put(dto.getMacAddress(), dto);
                    manager.disconnectedDevices.remove(dto.getMacAddress());
                    manager.connectedDevicesLiveData.setValue(manager.connectedDevices.values());
                    manager.logger.info("deviceConnected " + dto.getMacAddress());
                    manager.babyPadEventListener.onBabyPadReady(dto);
                }
            }
            return Unit.INSTANCE;
        }
    }

    private final void returnToActivity() {
        // The model is checked again here because handleConnectedRows and this call can see
        // different association states.
        AssociationTempModel model = AssociationManager.getInstance().getModel();
        boolean hasAssociation = model != null;
        logger.debug("returnToActivity: associationTempModel is not null ? " + hasAssociation);
        if(hasAssociation) {
            // Navigation runs on the main looper, after the current scan has finished being
            // handled.
            new Handler(Looper.getMainLooper()).post(() -> openSeatAssociationScreen(this));
        }
    }

    /**
     * Reopens the association screen only when all of these hold: the current activity is a
     * KitScreen, CoreApplicationContext.isEnabled() is true, a NavigationManager exists for that
     * activity, and the active screen tag matches.
     */
    private static final void openSeatAssociationScreen(CarSeatLogicManager manager) {
        AndroidArchitectureContext context = AndroidArchitectureContext.getInstance();
        Activity activity = context.getCurrentActivity();
        boolean appInBackground = CoreApplicationContext.isEnabled();

        String activityName = null;
        if(activity != null) {
            Class<?> clazz = activity.getClass();
            activityName = clazz.getName();
        }
        manager.logger.info("returnToActivity: activity is instance of " + activityName);
        manager.logger.debug("returnToActivity > appInBackground: " + appInBackground);
        if(activity instanceof KitScreen && appInBackground) {
            NavigationManager navigationManager = NavigationManager.getInstance(activity);
            manager.logger.info("returnToActivity: navigationManager is not null " + (navigationManager != null));
            if(navigationManager != null) {
                // Proceeds only when the active screen tag equals 30.
                if(navigationManager.getActiveScreen().getTag() == 30) {
                    Context context1 = context.getContext();
                    Intent intent = new Intent(context1, KitScreen.class);
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running KitScreen instance to the
                    // front instead of stacking a new one. The SeatAssociation extra is the only
                    // data the screen receives.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("SeatAssociation", true);
                    // Starting an activity from a non-activity context without
                    // FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException, so the fallback
                    // starts it from the current KitScreen itself.
                    try {
                        context1.startActivity(intent);
                    } catch (AndroidRuntimeException e) {
                        ((KitScreen)activity).startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onUserAction() {
        // Reports copies of every disconnected device, including an empty collection when there
        // are none. disconnectedDevices is not cleared here, so repeated calls report the same
        // devices until they reconnect.
        synchronized (connectedDevices) {
            logger.info("userStopAlarm");
            BabyPadEventListener listener = babyPadEventListener;
            Collection<BabyPadConnectDto> values = disconnectedDevices.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            Collection<BabyPadConnectDto> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
            for (BabyPadConnectDto dto : values) {
                collection.add(dto.copy(dto.getMacAddress(), dto.getBabyPadDevice(), dto.getCurrentStatus(), dto.getKitId(), dto.getSeatName(), dto.getTripId(), dto.getBatteryLevel(), dto.getBabyPresence(), dto.getRssi(), dto.getFirmwareVersion(), dto.getUpdatePercentage()));
            }
            listener.onBabyPadsDisconnected(collection);
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Returns the scanner's list as it is, without the disconnected-row reset that observeDevices
     * applies.
     */
    public final List<BabyPadConnectDto> getDevices() {
        return carSeatBleManager.getBabyPadList();
    }

    /**
     * Exposes the BLE rows, clearing baby presence and battery level of disconnected devices.
     *
     * @return live data of the BabyPad rows
     */
    public final LiveData<List<BabyPadConnectDto>> observeDevices() {
        // Each call creates a new mapped LiveData, and the reset runs on every emission while that
        // LiveData is observed.
        return Transformations.map(carSeatBleManager.getConnectDtoLiveData(), CarSeatLogicManager::resetDisconnectedRows);
    }

    /**
     * Binds BLE scan results to the connect/disconnect handling; runs on the main thread.
     */
    private void observeBleDevices() {
        // This observer gets the unfiltered list, so it also sees rows that fail hasKitAndBattery.
        // Both observers stay registered for the life of the scanner's LiveData.
        carSeatBleManager.getConnectDtoLiveData().observeForever(list -> handleConnectedRows(this, list));
        Transformations.map(carSeatBleManager.getConnectDtoLiveData(), CarSeatLogicManager::filterVisibleDevices)
                .observeForever(list -> handleDeviceStateChanges(this, list));
    }

    /**
     * Returns the live list of devices currently considered connected.
     *
     * @return live data containing the current connected BabyPad map values
     */
    public final LiveData<Collection<BabyPadConnectDto>> getConnectedDevicesLiveData() {
        // Exposed only as LiveData, so callers can observe the value but not set it.
        return connectedDevicesLiveData;
    }
}
