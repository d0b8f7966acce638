/*
 * Sends alarm reports to the remote API without blocking the caller. Each public method queues one
 * synchronous call, tagged with the saved user id, on the injected Executor and returns at once.
 * Any failure stays inside that task and goes to EventsReporter.logError, so callers get no result
 * and no error. sendLogs and sendLogBatch both wrap their list with buildLogData and differ only
 * in the API method they call.
 */
package sysdata.it.kitseggiolino2.repository;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Executor;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.model.AlarmFeedbackModel;
import sysdata.it.kitseggiolino.repository.model.MqttLogDataModel;
import sysdata.it.kitseggiolino.repository.model.MqttLogModel;
import sysdata.it.kitseggiolino.repository.model.MqttLogWrapperModel;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

public final class AlarmRepo {

    private final SeggiolinoPrivateApi api;
    private final Executor executor;
    private final EventsReporter eventsReporter;

    public AlarmRepo(SeggiolinoPrivateApi seggiolinoApi, Executor executor, EventsReporter eventsReporter) {
        Intrinsics.checkNotNullParameter(seggiolinoApi, "seggiolinoApi");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(eventsReporter, "eventsReporter");
        this.api = seggiolinoApi;
        this.executor = executor;
        this.eventsReporter = eventsReporter;
    }

    public void sendAlarmFeedback(MqttLogModel mqttLogModel) {
        Intrinsics.checkNotNullParameter(mqttLogModel, "mqttLogModel");

        // The timestamp is taken when the executor runs the task, not when sendAlarmFeedback is
        // called, so a task that waits in the queue records a later time.
        this.executor.execute(() -> {
            try {
                // The value returned by unwrapBody is discarded; only an exception from the call
                // or from unwrapBody changes the outcome.
                GsonUtils.unwrapBody(
                    this.api.sendAlarmFeedback(PreferencesManager.getSavedUserId(),
                        new AlarmFeedbackModel(System.currentTimeMillis(), mqttLogModel.getId())
                    ).execute()
                );
            } catch (Throwable e) {
                // Catching Throwable keeps every failure inside the task, and nothing is rethrown.
                this.eventsReporter.logError(e);
            }
        });
    }

    public void sendLogs(List<? extends MqttLogModel> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.executor.execute(() -> {
            try {
                // buildLogData is called inside the task, so the list passed in is read only when
                // the executor runs it.
                GsonUtils.unwrapBody(this.api.reportDisconnection(PreferencesManager.getSavedUserId(), buildLogData(data)).execute());
            } catch (Throwable e) {
                this.eventsReporter.logError(e);
            }
        });
    }

    public void sendLogBatch(List<? extends MqttLogModel> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.executor.execute(() -> {
            try {
                // Same flow as sendLogs, but the envelope goes to api.stopAlarm.
                GsonUtils.unwrapBody(this.api.stopAlarm(PreferencesManager.getSavedUserId(), buildLogData(data)).execute());
            } catch (Throwable e) {
                this.eventsReporter.logError(e);
            }
        });
    }

    private MqttLogDataModel buildLogData(List<? extends MqttLogModel> logs) {
        final MqttLogDataModel toBeSent = new MqttLogDataModel();
        toBeSent.setData(new MqttLogWrapperModel());
        // The raw cast drops the wildcard so that the list can be passed to setLogs; the elements
        // are not converted.
        toBeSent.getData().setLogs((List) logs);
        return toBeSent;
    }
}
