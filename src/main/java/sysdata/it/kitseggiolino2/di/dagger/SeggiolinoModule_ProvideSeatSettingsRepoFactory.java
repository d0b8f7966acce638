package sysdata.it.kitseggiolino2.di.dagger;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import u2.c_2;
import u2.d_2;

public final class SeggiolinoModule_ProvideSeatSettingsRepoFactory implements d_2 {
  private final SeggiolinoModule module;

  private final d_2<SeggiolinoPrivateApi> apiProvider;

  private final d_2<SeatSettingsDao> daoProvider;

  private final d_2<Executor> executorProvider;

  private final d_2<EventsReporter> reporterProvider;

  /**
   * The four dependencies are only stored here and are not resolved until get() runs.
   */
  public SeggiolinoModule_ProvideSeatSettingsRepoFactory(SeggiolinoModule module,
      d_2<SeggiolinoPrivateApi> apiProvider, d_2<SeatSettingsDao> daoProvider,
      d_2<Executor> executorProvider, d_2<EventsReporter> reporterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.executorProvider = executorProvider;
    this.reporterProvider = reporterProvider;
  }

  public static SeggiolinoModule_ProvideSeatSettingsRepoFactory create(SeggiolinoModule module,
      d_2<SeggiolinoPrivateApi> apiProvider, d_2<SeatSettingsDao> daoProvider,
      d_2<Executor> executorProvider, d_2<EventsReporter> reporterProvider) {
    return new SeggiolinoModule_ProvideSeatSettingsRepoFactory(module, apiProvider, daoProvider, executorProvider, reporterProvider);
  }

  public static SeatSettingsRepo provideSeatSettingsRepo(SeggiolinoModule module,
      SeggiolinoPrivateApi api, SeatSettingsDao dao, Executor executor, EventsReporter reporter) {
    return c_2.c(module.provideSeatSettingsRepo(api, dao, executor, reporter));
  }

  @Override
  public SeatSettingsRepo get() {
    // Every call resolves api, dao, executor and reporter again, in that order, and nothing is
    // cached here. Any sharing of the repository depends on the module and on the providers passed
    // in.
    return provideSeatSettingsRepo(module, apiProvider.get(), daoProvider.get(), executorProvider.get(), reporterProvider.get());
  }
}
