package sysdata.it.kitseggiolino2;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Creates a new BluetoothUtils each time get is called, using the Context from the stored Provider.
 */
public final class BluetoothUtils_Factory implements Provider<BluetoothUtils> {
  private final Provider<Context> contextProvider;

  public BluetoothUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call fetches the Context again and builds a new instance; nothing is cached here.
   */
  @Override
  public BluetoothUtils get() {
    return newInstance(contextProvider.get());
  }

  public static BluetoothUtils_Factory create(Provider<Context> contextProvider) {
    return new BluetoothUtils_Factory(contextProvider);
  }

  public static BluetoothUtils newInstance(Context context) {
    return new BluetoothUtils(context);
  }
}
