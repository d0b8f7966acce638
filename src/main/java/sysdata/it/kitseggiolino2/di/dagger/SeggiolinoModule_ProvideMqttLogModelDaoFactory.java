/*
 * Dagger provider for MqttLogModelDao: get forwards to SeggiolinoModule.provideMqttLogModelDao,
 * which reads the DAO from CarSeatDatabase, and throws instead of returning null. The factory
 * stores only the module.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideMqttLogModelDaoFactory implements Provider<MqttLogModelDao> {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideMqttLogModelDaoFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideMqttLogModelDaoFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideMqttLogModelDaoFactory(module);
  }

  public static MqttLogModelDao provideMqttLogModelDao(SeggiolinoModule module) {
    // Shared by get and by direct static callers, so the null check applies on both paths.
    return Preconditions.checkNotNullFromProvides(module.provideMqttLogModelDao());
  }

  @Override
  public MqttLogModelDao get() {
    return provideMqttLogModelDao(module);
  }
}
