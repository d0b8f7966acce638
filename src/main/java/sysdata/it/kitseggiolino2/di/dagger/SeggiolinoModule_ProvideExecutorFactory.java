/*
 * Dagger provider for Executor that defers to SeggiolinoModule.provideExecutor on every get, so
 * each call yields a newly created fixed thread pool; a null result is rejected.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import java.util.concurrent.Executor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideExecutorFactory implements Provider<Executor> {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideExecutorFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideExecutorFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideExecutorFactory(module);
  }

  public static Executor provideExecutor(SeggiolinoModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideExecutor());
  }

  @Override
  public Executor get() {
    // No caching happens here, so two get calls mean two thread pools.
    return provideExecutor(module);
  }
}
