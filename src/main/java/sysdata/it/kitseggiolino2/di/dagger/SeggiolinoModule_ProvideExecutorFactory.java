package sysdata.it.kitseggiolino2.di.dagger;

import java.util.concurrent.Executor;

import u2.c_2;
import u2.d_2;

public final class SeggiolinoModule_ProvideExecutorFactory implements d_2<Executor> {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideExecutorFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideExecutorFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideExecutorFactory(module);
  }

  public static Executor provideExecutor(SeggiolinoModule module) {
    return c_2.c(module.provideExecutor());
  }

  @Override
  public Executor get() {
    // Each call reaches provideExecutor, which creates a new fixed thread pool.
    return provideExecutor(module);
  }
}
