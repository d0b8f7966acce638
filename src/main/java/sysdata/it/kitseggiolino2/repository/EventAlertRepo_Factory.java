/*
 * Supplies EventAlertRepo instances for dependency injection. get asks each of the three stored
 * Providers for a value and passes the values to newInstance, so every call builds a fresh repo
 * with its own LiveData. create is only a static wrapper around the constructor.
 */
package sysdata.it.kitseggiolino2.repository;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import dagger.internal.Provider;

public final class EventAlertRepo_Factory implements Provider {

    private final Provider<SeggiolinoPrivateApi> apiProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<EventsReporter> eventsReporterProvider;

    public EventAlertRepo_Factory(Provider<SeggiolinoPrivateApi> apiProvider, Provider<Executor> executorProvider, Provider<EventsReporter> eventsReporterProvider) {
        this.apiProvider = apiProvider;
        this.executorProvider = executorProvider;
        this.eventsReporterProvider = eventsReporterProvider;
    }

    public static EventAlertRepo_Factory create(Provider<SeggiolinoPrivateApi> apiProvider, Provider<Executor> executorProvider, Provider<EventsReporter> eventsReporterProvider) {
        return new EventAlertRepo_Factory(apiProvider, executorProvider, eventsReporterProvider);
    }

    /**
     * Builds the repo from ready values without the stored Provider fields.
     */
    public static EventAlertRepo newInstance(SeggiolinoPrivateApi api, Executor executor, EventsReporter eventsReporter) {
        return new EventAlertRepo(api, executor, eventsReporter);
    }

    @Override
    public EventAlertRepo get() {
        // A separate repo per call means that observers of one instance's LiveData see nothing
        // loaded through another instance.
        return newInstance(apiProvider.get(), executorProvider.get(), eventsReporterProvider.get());
    }
}
