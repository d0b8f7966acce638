package sysdata.it.kitseggiolino2.repository;

import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import u2.d_2;

/**
 * Asks all five stored d_2 fields for values on every get call and builds a new MqttLoggerRepo
 * each time. Each instance therefore gets its own mutex, and the mutex check in refreshCredentials
 * only covers calls on that one instance.
 */
public final class MqttLoggerRepo_Factory implements d_2 {

    private final d_2<SeatKitDao> seatKitDaoProvider;
    private final d_2<DelegateDao> delegateDaoProvider;
    private final d_2<SeatSettingsRepo> seatSettingsRepoProvider;
    private final d_2<EventsReporter> eventsReporterProvider;
    private final d_2<SeggiolinoPrivateApi> privateApiProvider;

    public MqttLoggerRepo_Factory(d_2<SeatKitDao> seatKitDaoProvider,
                                              d_2<DelegateDao> delegateDaoProvider,
                                              d_2<SeatSettingsRepo> seatSettingsRepoProvider,
                                              d_2<EventsReporter> eventsReporterProvider,
                                              d_2<SeggiolinoPrivateApi> privateApiProvider) {
        this.seatKitDaoProvider = seatKitDaoProvider;
        this.delegateDaoProvider = delegateDaoProvider;
        this.seatSettingsRepoProvider = seatSettingsRepoProvider;
        this.eventsReporterProvider = eventsReporterProvider;
        this.privateApiProvider = privateApiProvider;
    }

    public static MqttLoggerRepo_Factory create(d_2<SeatKitDao> seatKitDaoProvider,
                                                             d_2<DelegateDao> delegateDaoProvider,
                                                             d_2<SeatSettingsRepo> seatSettingsRepoProvider,
                                                             d_2<EventsReporter> eventsReporterProvider,
                                                             d_2<SeggiolinoPrivateApi> privateApiProvider) {
        return new MqttLoggerRepo_Factory(seatKitDaoProvider, delegateDaoProvider, seatSettingsRepoProvider, eventsReporterProvider, privateApiProvider);
    }

    /**
     * The argument order must match the MqttLoggerRepo constructor: seat kit dao, delegate dao,
     * seat settings repo, events reporter, private api. All parameter types differ, so a swapped
     * pair fails to compile instead of wiring the wrong dependency.
     */
    public static MqttLoggerRepo newInstance(SeatKitDao seatKitDao,
                                                          DelegateDao delegateDao,
                                                          SeatSettingsRepo seatSettingsRepo,
                                                          EventsReporter eventsReporter,
                                                          SeggiolinoPrivateApi privateApi) {
        return new MqttLoggerRepo(seatKitDao, delegateDao, seatSettingsRepo, eventsReporter, privateApi);
    }

    @Override
    public MqttLoggerRepo get() {
        return newInstance(seatKitDaoProvider.get(), delegateDaoProvider.get(), seatSettingsRepoProvider.get(), eventsReporterProvider.get(), privateApiProvider.get());
    }
}
