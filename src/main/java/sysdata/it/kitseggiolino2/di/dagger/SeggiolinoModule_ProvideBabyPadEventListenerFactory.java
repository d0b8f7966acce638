package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.BabyPadEventListener;

import u2.c_2;
import u2.d_2;

/**
 * Factory for the identity binding: get() takes a listener from listenerProvider and returns it
 * through c_2.c; the module does not change it.
 */
public final class SeggiolinoModule_ProvideBabyPadEventListenerFactory implements d_2<BabyPadEventListener> {
  private final SeggiolinoModule module;

  private final d_2<BabyPadEventListener> listenerProvider;

  public SeggiolinoModule_ProvideBabyPadEventListenerFactory(SeggiolinoModule module,
      d_2<BabyPadEventListener> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  public static SeggiolinoModule_ProvideBabyPadEventListenerFactory create(
      SeggiolinoModule module, d_2<BabyPadEventListener> listenerProvider) {
    return new SeggiolinoModule_ProvideBabyPadEventListenerFactory(module, listenerProvider);
  }

  public static BabyPadEventListener provideBabyPadEventListener(SeggiolinoModule module,
      BabyPadEventListener listener) {
    return c_2.c(module.provideBabyPadEventListener(listener));
  }

  @Override
  public BabyPadEventListener get() {
    return provideBabyPadEventListener(module, listenerProvider.get());
  }
}
