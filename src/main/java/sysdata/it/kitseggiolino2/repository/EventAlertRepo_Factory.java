package sysdata.it.kitseggiolino2.repository;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import u2.d_2;

/**
 * Builds a new EventAlertRepo on each get call, so instances from separate calls do not share
 * alertsLiveData.
 */
public final class EventAlertRepo_Factory implements d_2 {

    private final d_2<SeggiolinoPrivateApi> apiProvider;
    private final d_2<Executor> executorProvider;
    private final d_2<EventsReporter> eventsReporterProvider;

    public EventAlertRepo_Factory(d_2<SeggiolinoPrivateApi> apiProvider, d_2<Executor> executorProvider, d_2<EventsReporter> eventsReporterProvider) {
        this.apiProvider = apiProvider;
        this.executorProvider = executorProvider;
        this.eventsReporterProvider = eventsReporterProvider;
    }

    public static EventAlertRepo_Factory create(d_2<SeggiolinoPrivateApi> apiProvider, d_2<Executor> executorProvider, d_2<EventsReporter> eventsReporterProvider) {
        return new EventAlertRepo_Factory(apiProvider, executorProvider, eventsReporterProvider);
    }

    /**
     * Builds the repo from ready values without the stored d_2 fields.
     */
    public static EventAlertRepo newInstance(SeggiolinoPrivateApi api, Executor executor, EventsReporter eventsReporter) {
        return new EventAlertRepo(api, executor, eventsReporter);
    }

    @Override
    public EventAlertRepo get() {
        return newInstance(apiProvider.get(), executorProvider.get(), eventsReporterProvider.get());
    }
}
