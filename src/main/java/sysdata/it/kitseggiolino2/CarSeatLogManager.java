package sysdata.it.kitseggiolino2;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao;
import sysdata.it.kitseggiolino.repository.model.MqttLogModel;
import sysdata.it.kitseggiolino2.repository.AlarmRepo;
import sysdata.it.kitseggiolino2.repository.MqttLoggerRepo;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Stores MQTT logs in the local table and publishes them in batches. Publishing is asynchronous,
 * so success and failure are handled on io threads after sendLog has returned.
 */
public final class CarSeatLogManager {

    private final EventsReporter eventsReporter;
    public static final Companion companion = new Companion();

    private final MqttLogModelDao mqttLogModelDao;
    private final AlarmRepo alarmRepo;
    private final MqttLoggerRepo mqttLoggerRepo;
    private final SeatSettingsRepo seatSettingsRepo;

    /**
     * One counter is shared by every batch, not kept per batch. sendLog resets it, and at most 5
     * retries follow from one sendLog call across all batches.
     */
    private int retryCounter;

    private final BaseLogger logger = BaseLoggerFactory.forClass(CarSeatLogManager.class);
    private final String logTag = "MQTT:";

    /**
     * Creates a log manager that stores MQTT logs locally and sends them with retry.
     *
     * @param mqttLogModelDao dao for the locally stored MQTT logs
     * @param seatSettingsRepo seat settings, used for the batch size
     * @param mqttLoggerRepo repository that publishes logs over MQTT
     * @param eventsReporter reporter for send errors
     * @param alarmRepo repository that receives enqueued logs
     */
    public CarSeatLogManager(MqttLogModelDao mqttLogModelDao, SeatSettingsRepo seatSettingsRepo,
                             MqttLoggerRepo mqttLoggerRepo, EventsReporter eventsReporter, AlarmRepo alarmRepo) {
        this.mqttLogModelDao = mqttLogModelDao;
        this.alarmRepo = alarmRepo;
        this.mqttLoggerRepo = mqttLoggerRepo;
        this.seatSettingsRepo = seatSettingsRepo;
        this.eventsReporter = eventsReporter;
        // Only starts the load. Batch size is read later through getCachedOrDefaultSettings.
        seatSettingsRepo.loadSeatSettingsAsync();
    }

    /**
     * Marks alarm and stop-alarm logs as sent to BE.
     *
     * @param kitId MAC address of the device
     * @param logType MQTT log type being sent
     * @param mqttLogModels logs to mark
     */
    private void markAlarmsSentToBE(String kitId, MqttLogModel.LogType logType, List<MqttLogModel> mqttLogModels) {
        // Only ALARM and STOP_ALARM lists are marked. LOG lists pass through unchanged.
        if (logType == MqttLogModel.LogType.ALARM || logType == MqttLogModel.LogType.STOP_ALARM) {
            for (MqttLogModel mqttLogModel : mqttLogModels) {
                // Sets the flag on the object as well as on the row, so callers holding the list
                // see what was written to the DB.
                mqttLogModel.setSentToBE(true);
                mqttLogModelDao.updateSentToBE(mqttLogModel.getVid(), true);
                logger.debug(logTag + " Updated alarm sent BE");
            }
        }
    }


    /**
     * Publishes a MQTT batch and optionally retries when the send fails.
     *
     * @param kitId MAC address of the device
     * @param logType MQTT log type being published
     * @param mqttLogModels logs included in the batch
     * @param canRetry retry flag controlling recursive retry behavior
     */
    private void sendLogToTopic(String kitId, MqttLogModel.LogType logType,
                                List<MqttLogModel> mqttLogModels, boolean canRetry) {
        // The subscription runs on the io scheduler, so the caller does not wait for the result.
        // Code after this call runs whether or not the publish later succeeds.
        mqttLoggerRepo.publishCarSeatLog(mqttLogModels, kitId, logType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    /**
                     * Handles successful batch delivery.
                     */
                    @Override
                    public void onComplete() {
                        logger.debug(logTag + " onComplete: logs have been sent, starting DB cleanup");
                        processSentLogs(logType, mqttLogModels);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    /**
                     * Handles publish failure and retries eligible log batches.
                     */
                    @Override
                    public void onError(Throwable e) {
                        logger.error(logTag + " onError ", e);
                        eventsReporter.logError(e);
                        if(canRetry) {
                            logger.debug(logTag + " RetryCounter = " + retryCounter);
                            // Only the last item's isRetryable decides for the whole batch. An
                            // empty batch is never retried.
                            if(!mqttLogModels.isEmpty() && mqttLogModels.get(mqttLogModels.size()-1).isRetryable()) {
                                if (retryCounter < 5) {
                                    retryCounter++;
                                    logger.debug(logTag + " Retry send log");
                                    // A retry republishes the same list with the same canRetry
                                    // value, and each new failure comes back here.
                                    sendLogToTopic(kitId, logType, mqttLogModels, canRetry);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Removes delivered log records from the local queue and updates alarm delivery flags.
     *
     * @param logType MQTT log type that was sent
     * @param mqttLogModels logs included in the successful send
     */
    private void processSentLogs(MqttLogModel.LogType logType, List<MqttLogModel> mqttLogModels) {
        for (MqttLogModel logModel : mqttLogModels) {
            // LOG rows get both sent flags and are written back through update, so deleteSent
            // removes them. Every other type gets its sent-to-CP flag set in memory and by vid.
            if(logType == MqttLogModel.LogType.LOG) {
                logModel.setSentToCP(true);
                logModel.setSentToBE(true);
                mqttLogModelDao.update(logModel);
                logger.info(logTag + " mqtt local logs sent, marked for deletion from DB log with vid=" + logModel.getVid());
            } else {
                logModel.setSentToCP(true);
                mqttLogModelDao.updateSentToCP(logModel.getVid(), true);
                logger.debug(logTag + " Updated alarm sent CP");
            }
        }
    }

    /**
     * Hands a single MQTT log to the alarm repository.
     *
     * @param mqttLogModel log to hand over
     */
    public void enqueueLog(MqttLogModel mqttLogModel) {
        alarmRepo.sendLogs(Collections.singletonList(mqttLogModel));
    }

    /**
     * Persists a MQTT log and immediately tries to publish it together with the pending alarms and logs.
     *
     * @param mqttLogModel new log envelope to persist and send
     */
    public void sendLog(MqttLogModel mqttLogModel) {
        try {
            // Reset first, so retries from an earlier call do not use up this call's 5 attempts.
            retryCounter = 0;
            // Both counts are only used for the log line below.
            int totalDeletedLogs = mqttLogModelDao.countByTypes(mqttLogModel.getKitId(), Collections.singletonList(MqttLogModel.LogType.LOG.getValue()));
            int totalDeletedAlarms = mqttLogModelDao.countByTypes(mqttLogModel.getKitId(), Arrays.asList(MqttLogModel.LogType.ALARM.getValue(),
                    MqttLogModel.LogType.STOP_ALARM.getValue()));
            if((totalDeletedLogs+totalDeletedAlarms)>0)
                logger.debug(logTag + " There are " + totalDeletedLogs + " log and " + totalDeletedAlarms + " alarm not sent");
            // queue new log
            long vid = mqttLogModelDao.insert(mqttLogModel);
            logger.info(logTag + " Inserted new mqttModel with vid=" + vid);
            mqttLogModel.setVid(vid);
            // send new log
            MqttLogModel.LogType logType = mqttLogModel.getLogType();
            MqttLogModel.LogEventType logEventType = mqttLogModel.getLogEventType();


            // Must be at least 1. A negative value makes the ArrayList constructor throw, and 0
            // makes the division below throw. Both end in the catch at the bottom.
            int batchMode = seatSettingsRepo.getCachedOrDefaultSettings().getMaxObjectBatchMode();

            String sendLogToTopic = logTag + " sendLogToTopic -> macAddress=" + mqttLogModel.getMacAddress() +
                    "; type=" + logType + "; event=" + logEventType + "; kitId=" + mqttLogModel.getKitId()
                    + "; batchMode=" + batchMode;
            logger.info(sendLogToTopic);

            List<MqttLogModel> listNewLog = new ArrayList<>(batchMode);
            listNewLog.add(mqttLogModel); // send always 1 object per time

            // The new log is sent alone and never retried. Alarm rows are then marked sent to BE
            // right away, without waiting for this publish to finish.
            sendLogToTopic(mqttLogModel.getMacAddress(), logType, listNewLog, false);
            if(logType == MqttLogModel.LogType.ALARM || logType == MqttLogModel.LogType.STOP_ALARM) {
                markAlarmsSentToBE(mqttLogModel.getMacAddress(), logType, listNewLog);
            }

            // try send alarms not sent
            List<MqttLogModel> mqttLogModelList = mqttLogModelDao.getLogsFiltered(mqttLogModel.getKitId(), Arrays.asList(
                                    MqttLogModel.LogType.ALARM.getValue(),
                                    MqttLogModel.LogType.STOP_ALARM.getValue()),
                            100, vid);

            // maximum number of chunks sent in one call
            int alarmQueueCapacity = 14;

            // Counts full batches over all fetched alarms, including those already sent to CP. For
            // example, 60 alarms with batchMode 5 gives 12.
            int lastIndex = ((int)mqttLogModelList.size()/batchMode);

            List<MqttLogModel> notSentToCpAlarmsList =
                    mqttLogModelList.stream().filter(it->!it.isSentToCP()).collect(Collectors.toList());
            int alarmChunkIndex = 0;
            // At most 14 chunks are published. With batchMode 5 and 100 alarms there are 20
            // chunks, so chunks 14 to 19 are only logged.
            for (List<MqttLogModel> alarmChunk : toChunks(notSentToCpAlarmsList, batchMode)) {
                if(alarmChunkIndex < alarmQueueCapacity)
                    sendLogToTopic(mqttLogModel.getMacAddress(), MqttLogModel.LogType.ALARM, alarmChunk, false);
                else logger.info(logTag + " Skipped ALARM chunk "+alarmChunkIndex);
                alarmChunkIndex++;
            }

            List<MqttLogModel> notSentToBeAlarmsList =
                    mqttLogModelList.stream().filter(it->!it.isSentToBE()).collect(Collectors.toList());
            // Marking sends nothing; every alarm not yet flagged for BE is flagged here.
            for (List<MqttLogModel> alarmChunk : toChunks(notSentToBeAlarmsList, batchMode)) {
                markAlarmsSentToBE(mqttLogModel.getMacAddress(), MqttLogModel.LogType.ALARM, alarmChunk);
            }

            // try send old logs with the remaining slots
            int availableAlarmSlots = alarmQueueCapacity - lastIndex;
            if(availableAlarmSlots > 0) {
                List<MqttLogModel> mqttLogModelLogs = mqttLogModelDao.getLogsFiltered(mqttLogModel.getKitId(), Arrays.asList(MqttLogModel.LogType.LOG.getValue()),
                                100, vid);
                if (mqttLogModelLogs != null) {
                    int logIndex = 0;
                    for (List<MqttLogModel> logChunk : toChunks(mqttLogModelLogs, batchMode)) {
                        if(logIndex < availableAlarmSlots) {
                            sendLogToTopic(mqttLogModel.getMacAddress(), MqttLogModel.LogType.LOG, logChunk, false);
                        }
                        else logger.info(logTag + " Skipped LOG chunk "+logIndex);
                        logIndex++;
                    }
                }
            } else {
                logger.info(logTag + " Skipped send old log: max in flight reached");
            }

            // Rows already sent to both CP and BE are removed; the count is used only for logging.
            int totalDeleted = mqttLogModelDao.deleteSent();
            logger.info(logTag + " Deleted " + totalDeleted + " alarm");

        } catch (Throwable e) {
            logger.error(logTag + " Error sending logs: ", e);
            eventsReporter.logError(e);
        }

    }

    /**
     * Splits the list into consecutive chunks of the given size, the last one possibly smaller.
     */
    private static <T> List<List<T>> toChunks(List<T> list, int chunkSize) {
        // The counter relies on a sequential stream. Items numbered i go to key i / chunkSize, so
        // 7 items with size 3 give groups of 3, 3 and 1. An empty list gives no chunks.
        final AtomicInteger counter = new AtomicInteger();
        return list.stream()
                .collect(Collectors.groupingBy(it -> counter.getAndIncrement() / chunkSize))
                .values().stream().collect(Collectors.toList());
    }

    /**
     * Companion class
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
