package sysdata.it.kitseggiolino2.repository;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import u2.d_2;

/**
 * Holds one d_2 per constructor dependency and builds a new AlarmRepo on every get call. Nothing
 * is kept between calls.
 */
public final class AlarmRepo_Factory implements d_2 {

    private final d_2<SeggiolinoPrivateApi> apiProvider;
    private final d_2<Executor> executorProvider;
    private final d_2<EventsReporter> eventsReporterProvider;

    public AlarmRepo_Factory(d_2<SeggiolinoPrivateApi> apiProvider, d_2<Executor> executorProvider, d_2<EventsReporter> eventsReporterProvider) {
        this.apiProvider = apiProvider;
        this.executorProvider = executorProvider;
        this.eventsReporterProvider = eventsReporterProvider;
    }

    public static AlarmRepo_Factory create(d_2<SeggiolinoPrivateApi> apiProvider, d_2<Executor> executorProvider, d_2<EventsReporter> eventsReporterProvider) {
        return new AlarmRepo_Factory(apiProvider, executorProvider, eventsReporterProvider);
    }

    /**
     * Builds an AlarmRepo from ready values without going through the stored d_2 fields.
     */
    public static AlarmRepo newInstance(SeggiolinoPrivateApi api, Executor executor, EventsReporter eventsReporter) {
        return new AlarmRepo(api, executor, eventsReporter);
    }

    @Override
    public AlarmRepo get() {
        return newInstance(apiProvider.get(), executorProvider.get(), eventsReporterProvider.get());
    }
}
