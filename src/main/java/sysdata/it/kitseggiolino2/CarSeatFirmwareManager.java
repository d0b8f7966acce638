/*
 * Responds to a baby pad becoming ready in two steps: it reports a firmware version that differs
 * from the stored seat kit to the server, then asks the server for the latest firmware and
 * installs it over the air. The report path reads the kit from SeatKitDao, sends an Observable
 * request through SeatKitsRepo and, on success, writes the new version back to the database. The
 * update path checks the battery against SeatSettingsDao, then runs on the injected Executor: it
 * fetches the latest version through SeggiolinoPrivateApi, downloads the file and calls startOTA
 * on the pad's device. The other listener callbacks do nothing. Failures are logged, and some are
 * also sent to EventsReporter.
 */
package sysdata.it.kitseggiolino2;

import android.annotation.SuppressLint;
import android.content.Context;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.FileUtils;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.repository.remote.model.FirmwareLastVersionResponse;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.repository.remote.model.UpdateIotFirmwareRequest;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CarSeatFirmwareManager implements BabyPadEventListener {
    private final Context context;
    private final EventsReporter eventsReporter;
    private final Executor executor;
    private final BaseLogger logger;
    private final SeatKitDao seatKitDao;
    private final SeatSettingsDao seatSettingsDao;
    private final SeggiolinoPrivateApi seggiolinoPrivateApi;
    /**
     * Starts at 0 and is changed only by the decrement in checkAndUpdateFirmware.
     */
    private int remainingRetries;

    public CarSeatFirmwareManager(SeatSettingsDao seatSettingsDao, SeatKitDao seatKitDao, Context context, SeggiolinoPrivateApi seggiolinoPrivateApi, Executor executor, EventsReporter eventsReporter) {
        this.seatSettingsDao = seatSettingsDao;
        this.seatKitDao = seatKitDao;
        this.context = context;
        this.seggiolinoPrivateApi = seggiolinoPrivateApi;
        this.executor = executor;
        this.eventsReporter = eventsReporter;
        this.logger = BaseLoggerFactory.forClass(CarSeatFirmwareManager.class);
        this.remainingRetries = 0;
    }

    @SuppressLint({"CheckResult"})
    private final void notifyServerOfNewFirmware(final BabyPadConnectDto babyPad) {
        // The seat kit is looked up by the pad's MAC address, and without a stored kit there is
        // nothing to compare against.
        final SeatKit activeSeatKitLink = this.seatKitDao.getSeatKitById(babyPad.getMacAddress());
        if (activeSeatKitLink == null) {
            this.logger.debug("SeaKit is not present on db. Not necessary notify server " + babyPad.getMacAddress());
            return;
        }
        // A pad version shorter than three characters is not compared, so no request is sent. For
        // example, "1.2.7" and "1.2.9" both give "1.2", so no notification is sent.
        String currentVersion = activeSeatKitLink.getIotFirmware().getCurrentVersion();
        if (babyPad.getFirmwareVersion().length() < 3) {
            this.logger.warn("BabyPad firmware version too short to compare " + babyPad.getMacAddress());
            return;
        }
        // only the first three characters of the versions are compared
        String substring = currentVersion.substring(0, Math.min(3, currentVersion.length()));
        String substring2 = babyPad.getFirmwareVersion().substring(0, 3);
        if (!Objects.equals(substring, substring2)) {
            // The request carries the pad's full version, the current time in milliseconds as a
            // string, and true.
            Observable observable = SeatKitsRepo.getInstance().updateIotFirmware(PreferencesManager.getSavedUserId(), babyPad.getKitId(), new UpdateIotFirmwareRequest(babyPad.getFirmwareVersion(), String.valueOf(System.currentTimeMillis()), true));
            final Function1 isSuccess = (Function1<Resource, Boolean>) resource -> isSuccessResource(resource);
            // Only SUCCESS resources pass, so the database is updated only after the server
            // accepted the new version; other statuses are dropped here.
            Observable filter = observable.filter(o -> testSuccess(isSuccess, o));
            final CarSeatFirmwareManager manager = this;
            final Function1 onNotified = (Function1<Resource, Unit>) resource -> onFirmwareVersionNotified(manager, babyPad, activeSeatKitLink, resource);
            // doOnNext sits before observeOn, so the database update runs on the thread the source
            // emits on, and only the logging subscriber moves to the main thread.
            Observable notified = filter.doOnNext(o -> invokeOnNotified(onNotified, o)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            final Function1 onNextCallback = (Function1<Resource, Unit>) resource -> logNext(manager, resource);
            Consumer nextConsumer = o -> invokeOnNext(onNextCallback, o);
            final Function1 onErrorCallback = (Function1<Throwable, Unit>) e -> logStreamError(manager, e);
            // The returned Disposable is not kept, which the CheckResult suppression allows.
            notified.subscribe(nextConsumer, o -> invokeOnError(onErrorCallback, o), () -> logComplete(manager));
            return;
        }
        this.logger.info("Firmware version " + babyPad.getFirmwareVersion() + " matching between babyPad and db " + babyPad.getMacAddress());
    }

    private static final boolean isSuccessResource(Resource resource) {
        return resource.status == Resource.Status.SUCCESS;
    }

    private static final boolean testSuccess(Function1 predicate, Object value) {
        return (Boolean) predicate.invoke(value);
    }

    private static final Unit onFirmwareVersionNotified(CarSeatFirmwareManager manager, BabyPadConnectDto babyPad, SeatKit seatKit, Resource resource) {
        manager.logger.debug("Notified new version firmware to server for " + babyPad.getMacAddress());
        // A count of exactly one updated row means success; 0, or more than one, is logged and
        // reported to eventsReporter.
        if (manager.seatKitDao.updateByIdAndName(seatKit.getKitIndex(), babyPad.getFirmwareVersion()) == 1) {
            manager.logger.debug("Updated version firmware on DB " + babyPad.getMacAddress());
        } else {
            manager.logger.warn("Error when update DB " + babyPad.getMacAddress());
            manager.eventsReporter.logError(new Exception("Error when update DB " + babyPad.getMacAddress()));
        }
        return Unit.INSTANCE;
    }

    private static final void invokeOnNotified(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final Unit logNext(CarSeatFirmwareManager manager, Resource resource) {
        manager.logger.debug("onNext " + resource);
        return Unit.INSTANCE;
    }

    private static final void invokeOnNext(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final Unit logStreamError(CarSeatFirmwareManager manager, Throwable e) {
        manager.logger.error("onError ", e);
        return Unit.INSTANCE;
    }

    private static final void invokeOnError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void logComplete(CarSeatFirmwareManager manager) {
        manager.logger.debug("complete SystemStatusObservable");
    }

    @SuppressLint({"CheckResult"})
    private final void scheduleFirmwareUpdate(final BabyPadConnectDto babyPad) {
        if (isBatteryAboveThreshold(babyPad)) {
            // A pad that reports an empty version cannot be compared, so this case is reported as
            // an error instead of starting an update.
            if (babyPad.getFirmwareVersion().length() > 0) {
                final CarSeatFirmwareManager manager = this;
                // The version check makes a network call in place, so it is handed to the executor
                // rather than run on the calling thread.
                this.executor.execute(
                    () -> checkAndUpdateFirmware(
                        manager,
                        babyPad
                    )
                );
                return;
            } else {
                this.logger.error("BabyPad not have firmware value " + babyPad.getMacAddress());
                this.eventsReporter.logError(new Exception("BabyPad not have firmware value " + babyPad.getMacAddress()));
                return;
            }
        }
        BaseLogger baseLogger = this.logger;
        Integer batteryLevel = babyPad.getBatteryLevel();
        String macAddress = babyPad.getMacAddress();
        // Also reached when settings or the battery level are missing, in which case the message
        // shows "(null)" or the real level.
        baseLogger.warn("Battery is too low (" + batteryLevel + ") to update firmware " + macAddress);
    }

    private static final void checkAndUpdateFirmware(final CarSeatFirmwareManager manager, final BabyPadConnectDto babyPad) {
        try {
            // Fetches the latest server version for this kit; the call is executed in place on the
            // executor's thread and its body unwrapped by GsonUtils.
            FirmwareLastVersionResponse response = (FirmwareLastVersionResponse) GsonUtils.unwrapBody(manager.seggiolinoPrivateApi.getFirmwareVersion(PreferencesManager.getSavedUserId(), babyPad.getKitId()).execute());
            // remainingRetries never rises above 0, so this comparison runs on every call: with
            // latest "2.1.0" and pad "2.1.4", both prefixes are "2.1" and nothing is downloaded.
            if (manager.remainingRetries <= 0) {
                String lastVersion = response.getLastVersion();
                String substring = lastVersion.substring(0, 3);
                String substring2 = babyPad.getFirmwareVersion().substring(0, 3);
                if (Objects.equals(substring, substring2)) {
                    return;
                }
            }
            // Each call that gets past the comparison lowers the counter by one, so it goes
            // further below 0 over time.
            manager.remainingRetries--;
            SeatKit activeSeatKitLink = manager.seatKitDao.getSeatKitById(babyPad.getMacAddress());
            // The update needs a stored kit with a non-empty telematic identifier; without one it
            // stops before downloading.
            if (activeSeatKitLink == null || activeSeatKitLink.getTelematicIdentifier() == null || activeSeatKitLink.getTelematicIdentifier().length() == 0) {
                manager.logger.warn("SeatKit on db is null " + babyPad.getMacAddress());
                return;
            }
            BaseLogger baseLogger = manager.logger;
            baseLogger.info("Starting firmware download " + response.getLastVersion() + " for " + babyPad.getMacAddress() + " with " + babyPad.getFirmwareVersion());
            Observable observable = SeatKitsRepo.getInstance().downloadFileObservable(PreferencesManager.getSavedUserId(), babyPad.getKitId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            final Function1 onDownloadResult = (Function1<Resource, Unit>) resource -> onFirmwareDownloaded(manager, babyPad, resource);
            // Every emission of the download stream is handed to onFirmwareDownloaded on the main
            // thread.
            observable.subscribe(
                o -> invokeOnDownloadResult(
                    onDownloadResult,
                    o
                )
            );
        } catch (Throwable e) {
            // Any throwable from the request, the unwrapping, the substring calls or the database
            // lookup ends here, is logged and sent to eventsReporter, so the executor task returns
            // normally.
            manager.logger.error("Error during checkAndUpdateFirmware", e);
            manager.eventsReporter.logError(e);
        }
    }

    private static final void invokeOnDownloadResult(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final Unit onFirmwareDownloaded(CarSeatFirmwareManager manager, BabyPadConnectDto babyPad, Resource resource) {
        // OTA starts only when the status is SUCCESS and the SuccessResponse payload reports true;
        // every other emission falls through to the failure log.
        if (resource.status == Resource.Status.SUCCESS) {
            Object data = resource.data;
            if (((SuccessResponse) data).isSuccess()) {
                manager.logger.info("Download firmware completed. Begin OTA firmware installation for " + babyPad.getMacAddress());
                // The firmware file path is built from the saved user id and the kit id, the same
                // pair passed to downloadFileObservable.
                babyPad.getBabyPadDevice().startOTA(manager.context, new File(FileUtils.getFirmwarePath(PreferencesManager.getSavedUserId(), babyPad.getKitId())));
                return Unit.INSTANCE;
            }
        }
        manager.logger.error("Download firmware failed for " + babyPad.getMacAddress());
        return Unit.INSTANCE;
    }

    /**
     * Returns false when no settings row exists or the pad reports no battery level, so the update
     * is skipped in both cases.
     */
    private final boolean isBatteryAboveThreshold(BabyPadConnectDto babyPad) {
        SeatSettingsDb settings = this.seatSettingsDao.getSettings();
        if (settings == null || babyPad.getBatteryLevel() == null) {
            return false;
        }
        Integer batteryLevel = babyPad.getBatteryLevel();
        // The comparison is strict: with a minimum of 30, level 30 is refused and level 31 is
        // accepted.
        return batteryLevel.intValue() > settings.getMinBatteryUpgradeFirmware();
    }

    @Override // sysdata.it.kitseggiolino2.BabyPadEventListener
    public void onBabyPadConnected(BabyPadConnectDto babyPadConnectDto) {
    }

    @Override // sysdata.it.kitseggiolino2.BabyPadEventListener
    public void onBabyPadReady(final BabyPadConnectDto babyPadConnectDto) {
        // The server notification runs before the update is scheduled; its database lookup happens
        // on the calling thread, and its request runs on the io scheduler.
        notifyServerOfNewFirmware(babyPadConnectDto);
        scheduleFirmwareUpdate(babyPadConnectDto);
    }

    @Override // sysdata.it.kitseggiolino2.BabyPadEventListener
    public void onBabyPadStatusChanged(BabyPadConnectDto babyPadConnectDto) {
    }

    @Override // sysdata.it.kitseggiolino2.BabyPadEventListener
    public void onBabyPadsDisconnected(Collection<BabyPadConnectDto> babyPadDisconnectDtoList) {
    }
}
