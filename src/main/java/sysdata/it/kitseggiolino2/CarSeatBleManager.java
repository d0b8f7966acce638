/*
 * Manages Bluetooth LE connections to paired car-seat pads, keeps one status record per MAC
 * address updated from device callbacks, and publishes filtered snapshots of those records through
 * LiveData. On construction it posts to the main thread to observe the seat kit table. On the
 * first non-empty emission, and again after onUserEvent re-arms the flag, it connects every bonded
 * pad. connectBoundDevice refreshes the kit list and the MAC-to-kit-id map, may wait for bonding,
 * then either connects a known kit directly (at most once per 15 s per MAC) or asks the
 * association repository whether an unknown seat may connect. Shared collections are guarded by
 * synchronizing on babyPadSet and lastConnectTimeMap, and every listener callback mutates a record
 * and then posts a fresh copy list.
 */
package sysdata.it.kitseggiolino2;

import alfa.infinmedia.com.babypad.BlueTooth.BabyPadDevice;
import alfa.infinmedia.com.babypad.BlueTooth.DeviceScanner;
import alfa.infinmedia.com.babypad.BlueTooth.IBabyPadDeviceListener;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.repository.repo.SeatAssociationRepo;
import sysdata.it.kitseggiolino.service.AssociationManager;
import sysdata.it.kitseggiolino.service.ProblemAnalyticsManager;
import sysdata.it.kitseggiolino.service.model.AssociationTempModel;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

/**
 * As a UserEventListener, a user event hard-disconnects every known pad and re-arms the automatic
 * connection.
 */
public class CarSeatBleManager implements UserEventListener {

    private final SeatKitDao seatKitDao;
    private final IBabyPadDeviceListener babyPadConnectionListener;
    private final EventsReporter eventsReporter;
    private final Context context;
    private final BaseLogger logger = BaseLoggerFactory.forClass(CarSeatBleManager.class);
    /**
     * Maps seat MAC to the kit id parsed from the kit's telematic identifier. It is filled by
     * connectBoundDevice and putMacKitId and read when status records are built, where a missing
     * entry becomes -1.
     */
    private final Map<String, Long> mapMacKitId;
    /**
     * Holds the device instance per MAC that new status records point to; an entry is added just
     * before each connect call.
     */
    private final Map<String, BabyPadDevice> mapMacDevice;
    /**
     * Resolved at the start of connectBoundDevice.
     */
    private final Lazy<CarSeatLogicManager> carSeatLogicManagerProvider;
    private final BluetoothUtils bluetoothUtils;
    /**
     * Status records, kept at one per MAC because both creating helpers first search by MAC. The
     * set is also the lock for the kit list refresh, the MAC-to-kit-id refresh and publishing.
     */
    private final Set<BabyPadConnectDto> babyPadSet = new HashSet<>();
    /**
     * Receives copied lists via postValue, so publishing works from any thread.
     */
    private final MutableLiveData<List<BabyPadConnectDto>> connectDtoLiveData = new MutableLiveData<>();
    /**
     * Time of the last direct connect attempt per MAC, used to ignore repeated attempts within 15
     * s. It is a plain HashMap, so every access is synchronized on the map itself. Entries are
     * cleared by the connected, failed and disconnected callbacks.
     */
    private final HashMap<String, Long> lastConnectTimeMap;
    /**
     * Device instance cache, so every connect for a MAC reuses the same object and its listener.
     */
    private final Map<String, BabyPadDevice> babyPadMap;
    /**
     * Its contents are replaced, not reassigned, in connectBoundDevice; record builders iterate it
     * under the babyPadSet lock.
     */
    private List<SeatKit> seatKitList = Collections.synchronizedList(new ArrayList<>());
    /**
     * True at start and after onUserEvent; cleared by the first non-empty kit emission so
     * auto-connect runs once per arming.
     */
    private boolean autoConnectPending;

    public CarSeatBleManager(Context context,
                             SeatKitDao seatKitDao,
                             BluetoothUtils bluetoothUtils,
                             Lazy<CarSeatLogicManager> carSeatLogicManagerProvider,
                             EventsReporter eventsReporter
    ) {
        this.context = context;
        this.seatKitDao = seatKitDao;
        this.bluetoothUtils = bluetoothUtils;
        this.carSeatLogicManagerProvider = carSeatLogicManagerProvider;
        this.eventsReporter = eventsReporter;

        mapMacKitId = Collections.synchronizedMap(new HashMap<>());
        mapMacDevice = Collections.synchronizedMap(new HashMap<>());

        babyPadMap = Collections.synchronizedMap(new HashMap<>());
        this.autoConnectPending = true;
        lastConnectTimeMap = new HashMap<>();

        // LiveData.observeForever must be called on the main thread, so registration is posted to
        // the main looper rather than done in the constructor's thread.
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    try {
                        LiveData<List<SeatKit>> liveData = seatKitDao.observeAllSeatKits();

                        // The lambda parameter shadows the seatKitList field, so this observer
                        // only inspects the emission and never updates the field. The observer is
                        // never removed.
                        liveData.observeForever(seatKitList -> {
                            logger.debug("Receive seatKit data update" +
                                    " [size=" + (seatKitList != null ? seatKitList.size() : null) +
                                    "]");

                            // Null or empty emissions leave autoConnectPending set, so
                            // auto-connect waits until at least one kit exists.
                            if (seatKitList == null || seatKitList.isEmpty()) {
                                return;
                            }
                            if (autoConnectPending) {
                                autoConnectPending = false;

                                logger.info("Start autoConnect");
                                // Runs on the main thread. connectBoundDevice reads the DAO
                                // synchronously and may sleep while waiting for bonding, so this
                                // call blocks the main thread until every bonded pad is handled.
                                autoConnectAllBoundDevices();
                            }
                        });

                    } catch (Exception e) {
                        // Covers only registering the observer; an exception thrown later inside
                        // the observer callback is not caught here.
                        logger.error("Error during initalization", e);
                        eventsReporter.logError(e);
                    }
                });

        babyPadConnectionListener = new IBabyPadDeviceListener() {

            // MACs between onOTAStart and the end of an update. It is removed only in onOTAFailed,
            // onDisconnected and onConnectedSuccesses; onOTASuccess leaves the MAC in place.
            private final Set<String> firmwareUpdatingMacs = new HashSet<>();

            // Replaces any record for the MAC with a fresh one in DISCONNECT status, so battery,
            // firmware and other values from the old record are not carried over. The kit id comes
            // from mapMacKitId or is -1, the name from the kit whose seat code equals the MAC or
            // is "", and the device from mapMacDevice.
            private BabyPadConnectDto createConnectDto(String macAddress) {
                synchronized (babyPadSet) {
                    BabyPadConnectDto padConnect = null;
                    for (BabyPadConnectDto padDto : babyPadSet) {
                        if (Objects.equals(padDto.getMacAddress(), macAddress)) {
                            padConnect = padDto;
                            break;
                        }
                    }
                    if (padConnect != null) {
                        babyPadSet.remove(padConnect);
                    }

                    Long kitId = mapMacKitId.get(macAddress);
                    if (kitId == null) {
                        kitId = -1L;
                    }
                    String macName = "";
                    // Matching is by seat code against the MAC. A missing kit or a null kit name
                    // leaves the name empty.
                    for (SeatKit seatKit : seatKitList) {
                        if (Objects.equals(seatKit.getSeatCode(), macAddress)) {
                            String kitName = seatKit.getKitName();
                            if (kitName != null) {
                                macName = kitName;
                            }
                            break;
                        }
                    }


                    BabyPadDevice device = mapMacDevice.get(macAddress);
                    BabyPadConnectDto copyDto = new BabyPadConnectDto(macAddress, device, BabyPadConnectionStatus.DISCONNECT, kitId, macName);
                    babyPadSet.add(copyDto);
                    return copyDto;
                }
            }

            // Returns the existing record for the MAC or builds one as createConnectDto does. For
            // an existing record whose kit id is still -1, the id is looked up again because
            // putMacKitId or a later connectBoundDevice may have filled the map since; the name
            // and device are not refreshed.
            private BabyPadConnectDto getOrCreateConnectDto(String macAddress) {
                synchronized (babyPadSet) {
                    BabyPadConnectDto padConnect = null;
                    for (BabyPadConnectDto padDto : babyPadSet) {
                        if (Objects.equals(padDto.getMacAddress(), macAddress)) {
                            padConnect = padDto;
                            break;
                        }
                    }
                    if (padConnect == null) {
                        Long kitId = mapMacKitId.get(macAddress);
                        if (kitId == null) {
                            kitId = -1L;
                        }
                        String macName = "";
                        for (SeatKit seatKit : seatKitList) {
                            if (Objects.equals(seatKit.getSeatCode(), macAddress)) {
                                String kitName = seatKit.getKitName();
                                if (kitName != null) {
                                    macName = kitName;
                                }
                                break;
                            }
                        }


                        BabyPadDevice device = mapMacDevice.get(macAddress);
                        BabyPadConnectDto copyDto = new BabyPadConnectDto(macAddress, device, BabyPadConnectionStatus.DISCONNECT, kitId, macName);
                        babyPadSet.add(copyDto);
                        return copyDto;
                    } else if (padConnect.getKitId() == -1) {
                        Long kitId = mapMacKitId.get(macAddress);
                        if (kitId == null) {
                            kitId = -1L;
                        }
                        padConnect.setKitId(kitId);
                    }
                    return padConnect;
                }
            }

            @Override
            public void onBatteryInfoReturn(String macAddress, String value) {
                logger.info("onBatteryInfoReturn " + macAddress + ", " + value);
                BabyPadConnectDto copyDto = getOrCreateConnectDto(macAddress);
                try {
                    int level = Integer.parseInt(value);
                    copyDto.setBatteryLevel(level);
                } catch (Exception exception) {
                    eventsReporter.logError(exception);
                }

                notifyObservers();
            }

            @Override
            public void onConnectedSuccesses(String macAddress) {
                logger.debug("onConnectedSuccess " + macAddress);
                // Clears the 15 s block, so a later connect event for this MAC can try again at
                // once.
                synchronized (lastConnectTimeMap) {
                    lastConnectTimeMap.remove(macAddress);
                }
                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                // A record not already in CONNECT status is replaced by a new object, which also
                // drops any stale battery and firmware values.
                if (connectDto.getCurrentStatus() != BabyPadConnectionStatus.CONNECT) {
                    // Creo il pad per forzare l'aggiornamento
                    connectDto = createConnectDto(macAddress);
                }
                connectDto.setCurrentStatus(BabyPadConnectionStatus.CONNECT);

                notifyObservers();

                BabyPadDevice babyPadDevice = connectDto.getBabyPadDevice();
                // Requests the system ID; onSystemIDReturn then stores it as the firmware version
                // and subscribes to the pressure sensor, so a connection is followed by this
                // two-step chain.
                babyPadDevice.getSystemID(context);

                // A MAC still flagged here came back connected without onOTAFailed having removed
                // it, so the event is reported as an error.
                if (firmwareUpdatingMacs.contains(macAddress)) {
                    // Andato male :(
                    firmwareUpdatingMacs.remove(macAddress);
                    logger.warn("CarSeat " + macAddress + " during connect is in update status yet");
                    eventsReporter.logError(new Exception("Il seggiolino " + macAddress + " alla connessione è ancora segnato nello stato update"));
                }
            }

            @Override
            public void onConnectionFailed(String macAddress, String error) {
                logger.error("onConnectionFailed " + macAddress + " error: " + error);
                synchronized (lastConnectTimeMap) {
                    lastConnectTimeMap.remove(macAddress);
                }

                // The error text is appended to the event name, so each distinct error string
                // gives a separate event.
                ProblemAnalyticsManager.getInstance().logEvent("dev_BLE_connectionFailed_" + error);

                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                // Battery is set to -1 rather than cleared, so the record keeps passing the
                // publish filter and is shown as disconnected.
                connectDto.setCurrentStatus(BabyPadConnectionStatus.DISCONNECT);
                connectDto.setBabyPresence(false);
                connectDto.setBatteryLevel(-1);

                notifyObservers();
            }

            @Override
            public void onDisconnected(String macAddress) {
                logger.info("onDisconnected " + macAddress);
                synchronized (lastConnectTimeMap) {
                    lastConnectTimeMap.remove(macAddress);
                }

                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                // Battery and firmware are kept, so the disconnected pad still appears in the
                // published list.
                connectDto.setCurrentStatus(BabyPadConnectionStatus.DISCONNECT);

                // A disconnect during an update also clears the presence flag and the updating
                // mark.
                if (firmwareUpdatingMacs.contains(macAddress)) {
                    firmwareUpdatingMacs.remove(macAddress);
                    // Probabilmente fallito qualcosa
                    connectDto.setBabyPresence(false);
                }

                notifyObservers();
            }

            @Override
            public void onManufacturerNameReturn(String macAddress, String name) {
            }

            @Override
            public void onModelNumberReturn(String macAddress, String modelNumber) {
            }

            @Override
            public void onOTAFailed(String macAddress, Exception exc) {
                logger.error("onOTAFailed " + macAddress + " ", exc);
                eventsReporter.logError(exc);
                firmwareUpdatingMacs.remove(macAddress);

                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                // The status becomes FIRMWARE_UPDATE_FAILED and stays there until another callback
                // changes it.
                connectDto.setCurrentStatus(BabyPadConnectionStatus.FIRMWARE_UPDATE_FAILED);
                connectDto.setBabyPresence(false);

                notifyObservers();
            }

            @Override
            public void onOTAProcessUpdated(String macAddress, int percentage) {
                // The percentage is stored as reported; each progress step posts a new list.
                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                connectDto.setCurrentStatus(BabyPadConnectionStatus.FIRMWARE_UPDATING);
                connectDto.setUpdatePercentage(percentage);

                notifyObservers();
            }

            @Override
            public void onOTAStart(String macAddress) {
                logger.info("onOTAStart " + macAddress);
                firmwareUpdatingMacs.add(macAddress);

                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                connectDto.setCurrentStatus(BabyPadConnectionStatus.FIRMWARE_UPDATING);
                connectDto.setUpdatePercentage(0);

                notifyObservers();
            }

            @Override
            public void onOTASuccess(String macAddress) {
                logger.info("onOTASuccess " + macAddress);

                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                // Presence is cleared as on failure, but the MAC stays in firmwareUpdatingMacs.
                connectDto.setCurrentStatus(BabyPadConnectionStatus.FIRMWARE_UPDATE_SUCCESS);
                connectDto.setBabyPresence(false);

                notifyObservers();
            }

            @Override
            public void onPressureValueReturn(String macAddress, String presence) {
                logger.info("onPressureValueReturn " + macAddress + ", " + presence);

                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                if (connectDto.getCurrentStatus() == BabyPadConnectionStatus.CONNECT) {
                    connectDto.setBabyPresence(Objects.equals(presence, "1"));
                    notifyObservers();
                }
            }

            @Override
            public void onRSSIRead(String macAddress, int rssi) {
                logger.info("onRSSIRead " + macAddress + ", " + rssi);
                BabyPadConnectDto copyDto = getOrCreateConnectDto(macAddress);
                copyDto.setRssi(rssi);

                notifyObservers();
            }

            @Override
            public void onSystemIDReturn(String macAddress, String systemID) {
                logger.debug("onSystemIDReturn " + macAddress + ", firmware=" + systemID);

                BabyPadConnectDto connectDto = getOrCreateConnectDto(macAddress);
                connectDto.setFirmwareVersion(systemID);

                notifyObservers();

                BabyPadDevice babyPadDevice = connectDto.getBabyPadDevice();
                // Pressure readings start only after the system ID arrives, which completes the
                // chain started in onConnectedSuccesses.
                babyPadDevice.subscriptPressureSensor(context);
            }

        };

    }


    /**
     * Static, and takes the manager only for its logger. It opens KitScreen with association-error
     * extras only when the current activity is a KitScreen and CoreApplicationContext reports
     * enabled; otherwise it does nothing.
     */
    private static void openKitScreen(CarSeatBleManager carSeatBleManager, @Nullable Throwable error) {
        AndroidArchitectureContext androidArchCoreAppCont = AndroidArchitectureContext.getInstance();
        Activity tempActivity = androidArchCoreAppCont.getCurrentActivity();

        boolean isAppInForeGround = CoreApplicationContext.isEnabled();

        if (tempActivity != null) {
            carSeatBleManager.logger.debug("activity is instanceof: " +tempActivity.getClass().getName());
        } else {
            carSeatBleManager.logger.debug("activity is instanceof: null");
        }
        carSeatBleManager.logger.debug("appInBackground: " + isAppInForeGround);

        if ((tempActivity instanceof KitScreen) && isAppInForeGround) {

            Context currentContext = androidArchCoreAppCont.getContext();

            Intent intentKS = new Intent(currentContext, KitScreen.class);
            // REORDER_TO_FRONT brings the existing KitScreen instance forward instead of stacking
            // a new one.
            intentKS.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intentKS.putExtra("SeatAssociation", true);
            intentKS.putExtra("SeatAssociationError", true);
            if (error != null) {
                // Throwable is Serializable, so the error travels as a Serializable extra.
                intentKS.putExtra("SeatAssociationErrorType", error);
            }

            try {
                // Starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws
                // AndroidRuntimeException; the catch retries from the KitScreen activity itself.
                currentContext.startActivity(intentKS);
            } catch (AndroidRuntimeException e) {
                ((KitScreen) tempActivity).startActivity(intentKS);
            }
        }
    }

    @NonNull
    private BabyPadDevice getOrCreateDevice(BluetoothDevice btDevice) {
        String macAddress = btDevice.getAddress();
        if (!babyPadMap.containsKey(macAddress)) {
            BabyPadDevice device = DeviceScanner.getDeviceInstance(context, btDevice);
            babyPadMap.put(macAddress, device);
        }
        BabyPadDevice babyPadDevice = babyPadMap.get(macAddress);
        assert babyPadDevice != null;
        return babyPadDevice;
    }

    /**
     * Decides how a bonded device that raised a connect event is handled. It refreshes kits and
     * kit ids, may wait for bonding, then takes one of three routes: direct connect for a known
     * kit, a repository check while an association is in progress, or a warning only.
     */
    public final void connectBoundDevice(BluetoothDevice btDevice) {
        //noinspection unused
        CarSeatLogicManager carSeatLogicManager = carSeatLogicManagerProvider.get();

        synchronized (babyPadSet) {

            // Carico l'elenco aggiornato dei kit
            this.seatKitList.clear();
            // Synchronous DAO read on the caller's thread, done while holding the babyPadSet lock
            // so record builders never see a half-filled list.
            List<SeatKit> seatKitList1 = this.seatKitDao.getAllSeatKits();
            this.seatKitList.addAll(seatKitList1);

            // Aggiornao la mappa tra mac del seggioloni e telematiche
            for (SeatKit kit : seatKitList) {
                // Kits without a telematic identifier yet are skipped. Long.parseLong throws for a
                // non-numeric one, which ends the whole call before any connection is attempted.
                String telematicId = kit.getTelematicIdentifier();
                if (telematicId == null || telematicId.length() == 0) {
                    continue;
                }
                this.mapMacKitId.put(kit.getSeatCode(), Long.parseLong(telematicId));
            }
        }

        // Controllo l'associazione prima di procedere
        if (AssociationManager.getInstance().getModel() == null
                || (!AssociationManager.getInstance().getModel().isFirstAssociation()
                && Objects.equals(btDevice.getAddress(), AssociationManager.getInstance().getModel().getMacAddress())
        )) {

            // The bond wait runs when no association is in progress, or for the device of a
            // non-first association. With the wait doubling before each retry it sleeps 100, 200,
            // 400, 800, 1600, 3200 and 6400 ms, checking the bond up to eight times over about
            // 12.7 s. An interrupt is logged and the loop goes on.
            boolean isBond = Injection.INSTANCE.getComponent().getBluetoothUtils().isPairedDevice(btDevice.getAddress());
            if (!isBond) {
                long sleepMillis = 50;
                int i = 1;
                while (i < 8 && !isBond) {
                    sleepMillis *= 2;
                    logger.info( "sleepMillis = " + sleepMillis);
                    try {
                        //noinspection BusyWait
                        Thread.sleep(sleepMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    isBond = Injection.INSTANCE.getComponent().getBluetoothUtils().isPairedDevice(btDevice.getAddress());
                    i++;
                }
            }
            // A device that is still not bonded is only reported; the method continues with it.
            if (!isBond) {
                logger.warn("Received ACTION_ACL_CONNECTED but the device is not bounded: " + btDevice.getAddress());
                eventsReporter.logError(new Exception("Received ACTION_ACL_CONNECTED but the device is not bounded: " + btDevice.getAddress()));
            }
        }


        // Controllo se collegato e quindi informazioni di associazione in memoria
        SeatKit seatKit = null;
        // Looks up the kit whose seat code equals the device MAC in the list just reloaded.
        for (SeatKit kit : seatKitList) {
            if (Objects.equals(kit.getSeatCode(), btDevice.getAddress())) {
                seatKit = kit;
                break;
            }
        }

        // Example of the 15 s block: an attempt stored at t=0 blocks a second event at t=10000,
        // since 0+15000 >= 10000, and one at t=15001 proceeds. The timestamp is written before
        // connecting, so overlapping events cannot both start a connection.
        if (seatKit != null && seatKit.getTelematicIdentifier() != null && seatKit.getTelematicIdentifier().length() != 0) {
            // Seggiolino già noto e collegato, quindi bloccato se collegato di recente
            synchronized (lastConnectTimeMap) {
                Long connectTime;
                long currentTime = System.currentTimeMillis();
                if (lastConnectTimeMap.containsKey(btDevice.getAddress())) {
                    connectTime = lastConnectTimeMap.get(btDevice.getAddress());
                    if (connectTime + 15000 >= currentTime) {
                        logger.debug("Device " + btDevice.getAddress() + " is just connecting");
                        return;
                    }
                }

                connectTime = currentTime;
                lastConnectTimeMap.put(btDevice.getAddress(), connectTime);

                logger.debug("Start connection immediately " + btDevice.getAddress());
                BabyPadDevice device = getOrCreateDevice(btDevice);
                mapMacDevice.put(btDevice.getAddress(), device);

                // The one listener is shared by every device; callbacks are told apart by their
                // MAC argument.
                device.setBabyPadDeviceListener(babyPadConnectionListener);
                device.connect(context);
                return;
            }
        }


        // Evento associato a un seggiolino non autorizzato dall'utente attualmente loggato su App
        AssociationTempModel model = AssociationManager.getInstance().getModel();
        // Only while an association is in progress is an unknown seat checked with the repository.
        // The check runs on the io scheduler and its result is delivered on the main thread.
        if (model != null) {
            SeatAssociationRepo.getInstance().isSeatEnabled(btDevice.getAddress())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Boolean>() {
                        private void handleCanConnect(Boolean canConnect) {
                            logger.debug("Can device " + btDevice.getAddress() + " connect: " + canConnect);
                            if (Boolean.TRUE.equals(canConnect)) {
                                // During a first association the model records this device's MAC.
                                if (model.isFirstAssociation()) {
                                    model.setMacAddress(btDevice.getAddress());
                                }

                                BabyPadDevice device = getOrCreateDevice(btDevice);
                                mapMacDevice.put(btDevice.getAddress(), device);
                                device.setBabyPadDeviceListener(babyPadConnectionListener);
                                device.connect(context);

                            } else {
                                /*  Il seggiolino viene disassociato e si riporta l'utente alla
                                    pagina di associazione
                                */
                                returnToActivity(null);
                                // returnToActivity posts to the main looper, so the bond is
                                // removed before the kit screen is opened.
                                Injection.INSTANCE.getComponent().getBluetoothUtils().removeBond(btDevice);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            logger.error("onError", e);
                            // A failed check is handled like a refusal, and the error is passed to
                            // the kit screen.
                            returnToActivity(e);
                            Injection.INSTANCE.getComponent().getBluetoothUtils().removeBond(btDevice);
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            logger.info("onSubscribe");
                        }

                        @Override
                        public void onSuccess(@NonNull Boolean canConnect) {
                            handleCanConnect(canConnect);
                        }
                    });
        } else {
            // Reached when the kit is unknown or has no telematic id and no association is in
            // progress; nothing is connected.
            logger.warn("Device " + btDevice.getAddress() + " bounded but non correspond wit user. SeatKitListSize=" + seatKitList.size());
        }
    }

    /**
     * Connects the pads reported bonded by bluetoothUtils one after another on the calling thread,
     * so each may block it as described in connectBoundDevice.
     */
    public final void autoConnectAllBoundDevices() {
        List<BluetoothDevice> pairedBabybedList = bluetoothUtils.getBondedAlfaPads();

        logger.info("autoConnectToAllBoundBabyPads " + pairedBabybedList.size());
        if (pairedBabybedList.isEmpty()) {
            return;
        }

        for (BluetoothDevice bluetoothDevice : pairedBabybedList) {
            connectBoundDevice(bluetoothDevice);
        }
    }

    /**
     * Counts every record in CONNECT status, including records the published list filters out.
     */
    public final int countConnectedBabyPads() {
        List<BabyPadConnectDto> connectedPadList = new ArrayList<>();
        for (BabyPadConnectDto dto : getBabyPadList()) {
            if (dto.getCurrentStatus() == BabyPadConnectionStatus.CONNECT) {
                connectedPadList.add(dto);
            }
        }
        return connectedPadList.size();
    }

    public final LiveData<List<BabyPadConnectDto>> getConnectDtoLiveData() {
        return this.connectDtoLiveData;
    }

    private void notifyObservers() {
        postConnectDtoList();
    }

    /**
     * The list is new, but its elements are the live records, not copies.
     */
    public final List<BabyPadConnectDto> getBabyPadList() {
        synchronized (babyPadSet) {
            return new ArrayList<>(this.babyPadSet);
        }
    }

    /**
     * Publishes only records that have a battery level and a non-empty firmware version, each
     * copied so observers see values frozen at post time. postValue keeps only the latest value
     * when several posts arrive before the main thread runs.
     */
    private void postConnectDtoList() {
        synchronized (babyPadSet) {
            List<BabyPadConnectDto> filteredPadList = new ArrayList<>();
            for (BabyPadConnectDto dto : this.babyPadSet) {
                if (dto.getBatteryLevel() == null) {
                    continue;
                }
                String ver = dto.getFirmwareVersion();
                if (ver.length() > 0) {
                    filteredPadList.add(dto);
                }
            }

            // Copia di ogni dto con tutti i parametri ai valori correnti
            List<BabyPadConnectDto> copyList = new ArrayList<>(filteredPadList.size());
            for (BabyPadConnectDto filterDto : filteredPadList) {
                copyList.add(filterDto.copy(filterDto.getMacAddress(), filterDto.getBabyPadDevice(), filterDto.getCurrentStatus(), filterDto.getKitId(), filterDto.getSeatName(), filterDto.getTripId(), filterDto.getBatteryLevel(), filterDto.getBabyPresence(), filterDto.getRssi(), filterDto.getFirmwareVersion(), filterDto.getUpdatePercentage()));
            }
            connectDtoLiveData.postValue(copyList);
        }
    }

    /**
     * Defers openKitScreen to the main looper, so it runs after the current callback finishes.
     */
    private void returnToActivity(@Nullable Throwable error) {
        new Handler(Looper.getMainLooper())
                .post(() -> openKitScreen(this,error));
    }




    // Imposto il KitId associato al mac address
    public final void putMacKitId(String macAddress, long kitId) {
        // getOrCreateConnectDto picks this id up on the next callback for records still holding
        // -1.
        this.mapMacKitId.put(macAddress, kitId);
    }

    @Override
    public void onUserEvent() {
        autoConnectPending = true;

        synchronized (babyPadSet) {
            // Disconnect all devices
            logger.info("onLogout babyPadSet=" + babyPadSet.size());
            for (BabyPadConnectDto connectDto : babyPadSet) {
                connectDto.setBabyPresence(false);
                connectDto.setCurrentStatus(BabyPadConnectionStatus.DISCONNECT);

                BabyPadDevice device = connectDto.getBabyPadDevice();
                logger.info("call hardDisconnect on " + connectDto.getMacAddress());
                // Each device comes from the record's own reference, so only pads that already
                // have a record are disconnected.
                device.hardDisconnect();
            }
        }
    }
}
