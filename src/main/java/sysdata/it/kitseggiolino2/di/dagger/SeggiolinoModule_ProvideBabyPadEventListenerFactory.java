/*
 * Dagger wrapper around SeggiolinoModule.provideBabyPadEventListener. The constructor and create
 * only capture the module and the listener provider, and nothing is resolved until get runs.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.BabyPadEventListener;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for the identity binding: get() takes a listener from listenerProvider and returns it
 * through Preconditions.checkNotNullFromProvides; the module does not change it.
 */
public final class SeggiolinoModule_ProvideBabyPadEventListenerFactory implements Provider<BabyPadEventListener> {
  private final SeggiolinoModule module;

  /**
   * Source of the listener; whatever it yields is what this binding yields, so it must not be this
   * factory itself, or get would recurse without end.
   */
  private final Provider<BabyPadEventListener> listenerProvider;

  public SeggiolinoModule_ProvideBabyPadEventListenerFactory(SeggiolinoModule module,
      Provider<BabyPadEventListener> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  public static SeggiolinoModule_ProvideBabyPadEventListenerFactory create(
      SeggiolinoModule module, Provider<BabyPadEventListener> listenerProvider) {
    return new SeggiolinoModule_ProvideBabyPadEventListenerFactory(module, listenerProvider);
  }

  public static BabyPadEventListener provideBabyPadEventListener(SeggiolinoModule module,
      BabyPadEventListener listener) {
    // A null from the module throws here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(module.provideBabyPadEventListener(listener));
  }

  @Override
  public BabyPadEventListener get() {
    return provideBabyPadEventListener(module, listenerProvider.get());
  }
}
