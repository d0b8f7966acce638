/*
 * Dagger provider for DelegateDao: every get calls SeggiolinoModule.provideDelegateDao, which
 * reads the DAO from CoreDatabase, and rejects a null result. Nothing is cached in this class.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.core.repository.local.dao.DelegateDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideDelegateDaoFactory implements Provider<DelegateDao> {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideDelegateDaoFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideDelegateDaoFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideDelegateDaoFactory(module);
  }

  public static DelegateDao provideDelegateDao(SeggiolinoModule module) {
    // Static form for callers that hold a module but no factory.
    return Preconditions.checkNotNullFromProvides(module.provideDelegateDao());
  }

  @Override
  public DelegateDao get() {
    return provideDelegateDao(module);
  }
}
