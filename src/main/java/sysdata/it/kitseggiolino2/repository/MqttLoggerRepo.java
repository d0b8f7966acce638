/*
 * Publishes seat-kit logs over MQTT and reacts to publish failures by refreshing broker
 * credentials. publishCarSeatLog returns a lazy Completable; on subscription it reads the seat
 * settings and the kit record, looks up the stored plug id for the kit's telematic identifier,
 * serialises the logs to JSON and publishes them. A doOnError hook then drops the cached MQTT
 * client, reloads the settings and downloads fresh credentials, while the error still reaches the
 * subscriber. A coroutine Mutex, used only through tryLock, keeps to one credential download at a
 * time per instance.
 */
package sysdata.it.kitseggiolino2.repository;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;

import java.util.List;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.repository.model.MqttLogDataModel;
import sysdata.it.kitseggiolino.repository.model.MqttLogModel;
import sysdata.it.kitseggiolino.repository.model.MqttLogWrapperModel;
import sysdata.it.kitseggiolino.repository.remote.MqttApiClient;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.repository.remote.model.TspAuthModel;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttLoggerRepo {
    private final BaseLogger logger;
    private final SeatKitDao seatKitDao;
    private final DelegateDao delegateDao;
    private final SeatSettingsRepo seatSettingsRepo;
    private final EventsReporter eventsReporter;
    private final SeggiolinoPrivateApi privateApi;

    /**
     * Used only through the non-suspending tryLock and unlock, so plain Java code can call it.
     */
    private final Mutex mutex;

    public MqttLoggerRepo(SeatKitDao seatKitDao,
                             DelegateDao delegateDao,
                             SeatSettingsRepo seatSettingsRepo,
                             EventsReporter eventsReporter,
                             SeggiolinoPrivateApi privateApi) {
        Intrinsics.checkNotNullParameter(seatKitDao, "seatKitDao");
        Intrinsics.checkNotNullParameter(delegateDao, "delegateDao");
        Intrinsics.checkNotNullParameter(seatSettingsRepo, "seatSettingsRepo");
        Intrinsics.checkNotNullParameter(eventsReporter, "eventsReporter");
        Intrinsics.checkNotNullParameter(privateApi, "privateApi");
        this.logger = BaseLoggerFactory.forClass(MqttLoggerRepo.class);

        this.mutex = MutexKt.Mutex(false);
        this.seatKitDao = seatKitDao;
        this.delegateDao = delegateDao;
        this.seatSettingsRepo = seatSettingsRepo;
        this.eventsReporter = eventsReporter;
        this.privateApi = privateApi;
    }

    private void refreshCredentials(String hardwareId) {
        // tryLock returns at once: a second caller that arrives during a download does not wait
        // and gets no new credentials from this call.
        if (this.mutex.tryLock(null)) {
            logger.info("Downloading credentials started.");
            try {
                this.downloadCredentials(hardwareId);
            } finally {
                logger.info("Downloading credentials finished.");
                // Unlocking in finally keeps a failed download from leaving the mutex held, which
                // would make every later refresh skip. The exception itself still leaves this
                // method.
                this.mutex.unlock(null);
            }
        } else {
            logger.warn("Downloading credentials is already processing.");
        }
    }

    private String buildTopic(String plugId, String topic) {
        // Replaces every literal {plugId}, matching case exactly: with plugId p1,
        // devices/{plugId}/log becomes devices/p1/log.
        return StringsKt.replace(topic, "{plugId}", plugId, false);
    }

    private TspAuthModel downloadCredentials(String hardwareId) {
        try {
            // A null model skips the code below and is returned unchanged; any exception is
            // rethrown unchecked through sneakyThrow.
            TspAuthModel tspAuthModel = GsonUtils.unwrapBody(this.privateApi.getTspAuth(PreferencesManager.getSavedUserId(), hardwareId).execute());
            if (tspAuthModel != null) {
                // Invitations are cleared only once a credential model has arrived, and before its
                // plug id and password are checked and stored.
                delegateDao.deleteInvitations();

                 String plugId = tspAuthModel.getPlugId();
                 Intrinsics.checkNotNullExpressionValue(plugId, "getPlugId(...)");
                 String authPass = tspAuthModel.getAuthPass();
                 Intrinsics.checkNotNullExpressionValue(authPass, "getAuthPass(...)");
                 // The key is the hardwareId parameter; refreshCredentials passes in the kit's
                 // telematic identifier, which is the same key publishCarSeatLog uses to read the
                 // plug id.
                 PreferencesManager.storeTspAuthCredentials(hardwareId, plugId, authPass);
                 this.logger.debug("PlugId saved for kit: " + hardwareId);
            }
            return tspAuthModel;
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable, checked ones included; the throw
            // keyword only tells the compiler that the method ends here.
            throw sneakyThrow(throwable);
        }
    }

    public Completable publishCarSeatLog(List<? extends MqttLogModel> data, String hardwareId, MqttLogModel.LogType logType) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(hardwareId, "hardwareId");
        Intrinsics.checkNotNullParameter(logType, "logType");
        // Runs again for each subscription. The DAO reads and the publish block the thread of
        // whichever scheduler subscribes.
        final Completable completable = Completable.create(emitter -> {
            logger.debug("logCarSeatInfo: " + data);
            try {
                SeatSettingsDb seatSettingsDb = seatSettingsRepo.getSeatSettings();
                SeatKit seatKit = this.seatKitDao.getSeatKitById(hardwareId);
                if (seatKit != null && seatKit.getTelematicIdentifier() != null) {
                    // Get cloudplug credentials
                    String plugId = PreferencesManager.getTspAuthPlugId(seatKit.getTelematicIdentifier());
                    // A null plug id means no credentials are stored for this kit yet. The error
                    // triggers the doOnError refresh, so a later subscription may succeed.
                    if (plugId == null) {
                        String message = "Cloudplug credentials still null after refresh for " + hardwareId;
                        logger.error(message);
                        this.eventsReporter.logError(new Exception(message));
                        emitter.onError(new Exception(message));
                        return;
                    }
                    final String topic;
                    // LOG uses the device topic; every other log type uses the service topic.
                    if (logType == MqttLogModel.LogType.LOG) {
                        topic = buildTopic(plugId, seatSettingsDb.getTspMqttTopicDevice());
                    } else {
                        topic = buildTopic(plugId, seatSettingsDb.getTspMqttTopicService());
                    }
                    final MqttLogDataModel toBeSent = new MqttLogDataModel();
                    toBeSent.setData(new MqttLogWrapperModel());
                    toBeSent.getData().setLogs((List) data);
                    String toSend = GsonUtils.getGson().toJson(toBeSent);
                    logger.debug("logCarSeatInfo JSON payload: " + toSend);
                    MqttMessage message = new MqttMessage(toSend.getBytes(Charsets.UTF_8));
                    // QoS 1 is MQTT at-least-once delivery, so the broker may receive duplicates.
                    message.setQos(1);

                    // Clients are looked up by hardwareId; the error handler passes the same key
                    // to removeClient.
                    MqttAsyncClient mqttClient = MqttApiClient.instance.getClient(hardwareId, seatSettingsDb.getTspMqttUrl(), seatSettingsDb.getTspMqttPort());
                    logger.info("Publishing MQTT log on topic: " + topic);
                    // Blocks until the publish token completes, so onComplete follows a finished
                    // delivery.
                    mqttClient.publish(topic, message).waitForCompletion();
                    emitter.onComplete();
                } else {
                    String message = "Unable to publish MQTT log, seatKit or telematicId are null for hardwareId: " + hardwareId;
                    Exception exception = new Exception(message);
                    logger.warn(message);
                    this.eventsReporter.logError(exception);
                    emitter.onError(exception);
                }
            } catch (Exception e) {
                // Checked exceptions such as MQTT failures end up here and go on to the error
                // handler.
                emitter.onError(e);
            }
        });

        // Runs synchronously on the failing thread before the error reaches downstream. If it
        // throws itself, for example from a failed credential download, RxJava passes on a
        // CompositeException that holds both errors.
        Function1<Throwable, Unit> errorHandler = throwable -> {
            this.logger.error("MQTT publish failed: " + throwable.getMessage() + ". Attempting to refresh credentials.", throwable);
            MqttApiClient.instance.removeClient(hardwareId);
            // Reloaded so that the next attempt uses the current broker URL, port and topics.
            this.seatSettingsRepo.loadSeatSettingsSync();
            SeatKit seatKit = this.seatKitDao.getSeatKitById(hardwareId);
            if (seatKit != null && seatKit.getTelematicIdentifier() != null) {
                this.refreshCredentials(seatKit.getTelematicIdentifier());
            }
            return Unit.INSTANCE;
        };
        final Completable withErrorHandling = completable.doOnError(error -> errorHandler.invoke(error));
        Intrinsics.checkNotNullExpressionValue(withErrorHandling, "doOnError(...)");

        return withErrorHandling;
    }

    // Rethrows checked exceptions (such as those of Call.execute()) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
