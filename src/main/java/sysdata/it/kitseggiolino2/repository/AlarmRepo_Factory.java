package sysdata.it.kitseggiolino2.repository;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import dagger.internal.Provider;

/**
 * Holds one Provider per constructor dependency and builds a new AlarmRepo on every get call. Nothing
 * is kept between calls.
 */
public final class AlarmRepo_Factory implements Provider {

    private final Provider<SeggiolinoPrivateApi> apiProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<EventsReporter> eventsReporterProvider;

    public AlarmRepo_Factory(Provider<SeggiolinoPrivateApi> apiProvider, Provider<Executor> executorProvider, Provider<EventsReporter> eventsReporterProvider) {
        this.apiProvider = apiProvider;
        this.executorProvider = executorProvider;
        this.eventsReporterProvider = eventsReporterProvider;
    }

    public static AlarmRepo_Factory create(Provider<SeggiolinoPrivateApi> apiProvider, Provider<Executor> executorProvider, Provider<EventsReporter> eventsReporterProvider) {
        return new AlarmRepo_Factory(apiProvider, executorProvider, eventsReporterProvider);
    }

    /**
     * Builds an AlarmRepo from ready values without going through the stored Provider fields.
     */
    public static AlarmRepo newInstance(SeggiolinoPrivateApi api, Executor executor, EventsReporter eventsReporter) {
        return new AlarmRepo(api, executor, eventsReporter);
    }

    @Override
    public AlarmRepo get() {
        return newInstance(apiProvider.get(), executorProvider.get(), eventsReporterProvider.get());
    }
}
