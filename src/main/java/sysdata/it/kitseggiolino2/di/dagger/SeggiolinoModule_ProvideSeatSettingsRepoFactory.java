/*
 * Dagger factory that builds a SeatSettingsRepo by taking four dependencies from their providers
 * and handing them to SeggiolinoModule.provideSeatSettingsRepo. The module and the providers are
 * fixed when the factory is made, through the constructor or create(). After that, get() resolves
 * every dependency again on each call, so any scoping or caching comes from the providers passed
 * in and not from this class.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideSeatSettingsRepoFactory implements Provider {
  private final SeggiolinoModule module;

  private final Provider<SeggiolinoPrivateApi> apiProvider;

  private final Provider<SeatSettingsDao> daoProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<EventsReporter> reporterProvider;

  public SeggiolinoModule_ProvideSeatSettingsRepoFactory(SeggiolinoModule module,
      Provider<SeggiolinoPrivateApi> apiProvider, Provider<SeatSettingsDao> daoProvider,
      Provider<Executor> executorProvider, Provider<EventsReporter> reporterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.executorProvider = executorProvider;
    this.reporterProvider = reporterProvider;
  }

  public static SeggiolinoModule_ProvideSeatSettingsRepoFactory create(SeggiolinoModule module,
      Provider<SeggiolinoPrivateApi> apiProvider, Provider<SeatSettingsDao> daoProvider,
      Provider<Executor> executorProvider, Provider<EventsReporter> reporterProvider) {
    return new SeggiolinoModule_ProvideSeatSettingsRepoFactory(module, apiProvider, daoProvider, executorProvider, reporterProvider);
  }

  /**
   * Static entry that get() delegates to, so callers that already hold the dependencies can skip
   * the providers. Preconditions.checkNotNullFromProvides throws if the module returns null.
   */
  public static SeatSettingsRepo provideSeatSettingsRepo(SeggiolinoModule module,
      SeggiolinoPrivateApi api, SeatSettingsDao dao, Executor executor, EventsReporter reporter) {
    return Preconditions.checkNotNullFromProvides(module.provideSeatSettingsRepo(api, dao, executor, reporter));
  }

  @Override
  public SeatSettingsRepo get() {
    // The providers are queried in argument order: API, DAO, executor, then reporter.
    return provideSeatSettingsRepo(module, apiProvider.get(), daoProvider.get(), executorProvider.get(), reporterProvider.get());
  }
}
