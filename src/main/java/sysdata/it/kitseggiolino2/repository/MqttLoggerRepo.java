package sysdata.it.kitseggiolino2.repository;

import G3.a_2;
import G3.c_2;

import V2.H_2;

import h3.l_2;

import i3.s_2;

import io.reactivex.b_2;

import java.util.List;

import r3.d_2;
import r3.k_2;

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

import y4.f_2;
import y4.m_2;

/**
 * Publishes car seat logs over MQTT using per-kit credentials stored in PreferencesManager, and
 * refreshes those credentials when a publish fails.
 */
public final class MqttLoggerRepo {
    private final BaseLogger logger;
    private final SeatKitDao seatKitDao;
    private final DelegateDao delegateDao;
    private final SeatSettingsRepo seatSettingsRepo;
    private final EventsReporter eventsReporter;
    private final SeggiolinoPrivateApi privateApi;

    /**
     * The mutex belongs to this instance only. Two MqttLoggerRepo objects do not share it.
     */
    private final a_2 mutex;

    public MqttLoggerRepo(SeatKitDao seatKitDao,
                             DelegateDao delegateDao,
                             SeatSettingsRepo seatSettingsRepo,
                             EventsReporter eventsReporter,
                             SeggiolinoPrivateApi privateApi) {
        s_2.e(seatKitDao, "seatKitDao");
        s_2.e(delegateDao, "delegateDao");
        s_2.e(seatSettingsRepo, "seatSettingsRepo");
        s_2.e(eventsReporter, "eventsReporter");
        s_2.e(privateApi, "privateApi");
        this.logger = BaseLoggerFactory.forClass(MqttLoggerRepo.class);

        this.mutex = c_2.b(false, 1, null);
        this.seatKitDao = seatKitDao;
        this.delegateDao = delegateDao;
        this.seatSettingsRepo = seatSettingsRepo;
        this.eventsReporter = eventsReporter;
        this.privateApi = privateApi;
    }

    private void refreshCredentials(String hardwareId) {
        // If this check fails, no download starts and only a warning is logged. The finally block
        // makes the matching call even when the download throws.
        if (a_2.a_3.a(this.mutex, null, 1, null)) {
            logger.info("Downloading credentials started.");
            try {
                this.downloadCredentials(hardwareId);
            } finally {
                logger.info("Downloading credentials finished.");
                a_2.a_3.b(this.mutex, null, 1, null);
            }
        } else {
            logger.warn("Downloading credentials is already processing.");
        }
    }

    private String buildTopic(String plugId, String topic) {
        return k_2.H(topic, "{plugId}", plugId, false, 4, null);
    }

    /**
     * refreshCredentials passes a telematic identifier here. Credentials are stored under that
     * key, which is the same key publishCarSeatLog reads them with.
     */
    private TspAuthModel downloadCredentials(String hardwareId) {
        try {
            TspAuthModel tspAuthModel = GsonUtils.unwrapBody(this.privateApi.getTspAuth(PreferencesManager.getSavedUserId(), hardwareId).execute());
            if (tspAuthModel != null) {
                // Invitations are deleted before the credentials are stored. A null body leaves
                // both the invitations and the stored credentials untouched.
                delegateDao.deleteInvitations();

                 String plugId = tspAuthModel.getPlugId();
                 s_2.d(plugId, "getPlugId(...)");
                 String authPass = tspAuthModel.getAuthPass();
                 s_2.d(authPass, "getAuthPass(...)");
                 PreferencesManager.storeTspAuthCredentials(hardwareId, plugId, authPass);
                 this.logger.debug("PlugId saved for kit: " + hardwareId);
            }
            return tspAuthModel;
        } catch (Throwable throwable) {
            // The exception is rethrown unchecked. refreshCredentials does not catch it, so it
            // also propagates out of the error handler.
            throw sneakyThrow(throwable);
        }
    }

    public b_2 publishCarSeatLog(List<? extends MqttLogModel> data, String hardwareId, MqttLogModel.LogType logType) {
        s_2.e(data, "data");
        s_2.e(hardwareId, "hardwareId");
        s_2.e(logType, "logType");
        final b_2 completable = b_2.c(emitter -> {
            logger.debug("logCarSeatInfo: " + data);
            try {
                SeatSettingsDb seatSettingsDb = seatSettingsRepo.getSeatSettings();
                SeatKit seatKit = this.seatKitDao.getSeatKitById(hardwareId);
                if (seatKit != null && seatKit.getTelematicIdentifier() != null) {
                    // Get cloudplug credentials
                    String plugId = PreferencesManager.getTspAuthPlugId(seatKit.getTelematicIdentifier());
                    // A missing plugId fails this publish. The error handler below then refreshes
                    // credentials, so only a later call can use them.
                    if (plugId == null) {
                        String message = "Cloudplug credentials still null after refresh for " + hardwareId;
                        logger.error(message);
                        this.eventsReporter.logError(new Exception(message));
                        emitter.onError(new Exception(message));
                        return;
                    }
                    final String topic;
                    // LOG uses the device topic. Every other log type uses the service topic.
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
                    m_2 message = new m_2(toSend.getBytes(d_2.b));
                    message.i(1);

                    f_2 mqttClient = MqttApiClient.instance.getClient(hardwareId, seatSettingsDb.getTspMqttUrl(), seatSettingsDb.getTspMqttPort());
                    logger.info("Publishing MQTT log on topic: " + topic);
                    mqttClient.l0(topic, message).d();
                    emitter.onComplete();
                } else {
                    String message = "Unable to publish MQTT log, seatKit or telematicId are null for hardwareId: " + hardwareId;
                    Exception exception = new Exception(message);
                    logger.warn(message);
                    this.eventsReporter.logError(exception);
                    emitter.onError(exception);
                }
            } catch (Exception e) {
                // Any exception from the database, the settings or the MQTT client takes the same
                // error path as the checks above.
                emitter.onError(e);
            }
        });

        // Runs on every error of this publish, including a missing seat kit. It drops the cached
        // client, reloads settings and refreshes credentials, but it never retries the publish
        // itself.
        l_2<Throwable, H_2> errorHandler = throwable -> {
            this.logger.error("MQTT publish failed: " + throwable.getMessage() + ". Attempting to refresh credentials.", throwable);
            MqttApiClient.instance.removeClient(hardwareId);
            this.seatSettingsRepo.loadSeatSettingsSync();
            // The kit is read again after the settings reload. Without a telematic identifier, no
            // refresh is attempted.
            SeatKit seatKit = this.seatKitDao.getSeatKitById(hardwareId);
            if (seatKit != null && seatKit.getTelematicIdentifier() != null) {
                this.refreshCredentials(seatKit.getTelematicIdentifier());
            }
            return H_2.a;
        };
        final b_2 withErrorHandling = completable.d(error -> errorHandler.invoke(error));
        s_2.d(withErrorHandling, "doOnError(...)");

        return withErrorHandling;
    }

    // Rethrows checked exceptions (such as those of Call.execute()) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
