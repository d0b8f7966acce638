/*
 * Supplies MqttLoggerRepo instances for dependency injection. The five dependency Providers are
 * kept unchanged from construction. create is a static wrapper around the constructor, newInstance
 * builds a repo from values that are already resolved, and get resolves each Provider and passes
 * the values to newInstance.
 */
package sysdata.it.kitseggiolino2.repository;

import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import dagger.internal.Provider;

/**
 * Asks all five stored Provider fields for values on every get call and builds a new MqttLoggerRepo
 * each time. Each instance therefore gets its own mutex, and the mutex check in refreshCredentials
 * only covers calls on that one instance.
 */
public final class MqttLoggerRepo_Factory implements Provider {

    /**
     * Held as Providers, not values, so each get asks for its dependencies again; whether the
     * results are shared instances depends on the Providers supplied.
     */
    private final Provider<SeatKitDao> seatKitDaoProvider;
    private final Provider<DelegateDao> delegateDaoProvider;
    private final Provider<SeatSettingsRepo> seatSettingsRepoProvider;
    private final Provider<EventsReporter> eventsReporterProvider;
    private final Provider<SeggiolinoPrivateApi> privateApiProvider;

    public MqttLoggerRepo_Factory(Provider<SeatKitDao> seatKitDaoProvider,
                                              Provider<DelegateDao> delegateDaoProvider,
                                              Provider<SeatSettingsRepo> seatSettingsRepoProvider,
                                              Provider<EventsReporter> eventsReporterProvider,
                                              Provider<SeggiolinoPrivateApi> privateApiProvider) {
        this.seatKitDaoProvider = seatKitDaoProvider;
        this.delegateDaoProvider = delegateDaoProvider;
        this.seatSettingsRepoProvider = seatSettingsRepoProvider;
        this.eventsReporterProvider = eventsReporterProvider;
        this.privateApiProvider = privateApiProvider;
    }

    public static MqttLoggerRepo_Factory create(Provider<SeatKitDao> seatKitDaoProvider,
                                                             Provider<DelegateDao> delegateDaoProvider,
                                                             Provider<SeatSettingsRepo> seatSettingsRepoProvider,
                                                             Provider<EventsReporter> eventsReporterProvider,
                                                             Provider<SeggiolinoPrivateApi> privateApiProvider) {
        // Adds nothing beyond the constructor call.
        return new MqttLoggerRepo_Factory(seatKitDaoProvider, delegateDaoProvider, seatSettingsRepoProvider, eventsReporterProvider, privateApiProvider);
    }

    public static MqttLoggerRepo newInstance(SeatKitDao seatKitDao,
                                                          DelegateDao delegateDao,
                                                          SeatSettingsRepo seatSettingsRepo,
                                                          EventsReporter eventsReporter,
                                                          SeggiolinoPrivateApi privateApi) {
        // Needs no factory instance; the caller supplies all five values, and the MqttLoggerRepo
        // constructor rejects a null for any of them.
        return new MqttLoggerRepo(seatKitDao, delegateDao, seatSettingsRepo, eventsReporter, privateApi);
    }

    @Override
    public MqttLoggerRepo get() {
        // Providers are resolved in constructor parameter order; if one throws, no repo is built
        // and any values already obtained are discarded.
        return newInstance(seatKitDaoProvider.get(), delegateDaoProvider.get(), seatSettingsRepoProvider.get(), eventsReporterProvider.get(), privateApiProvider.get());
    }
}
