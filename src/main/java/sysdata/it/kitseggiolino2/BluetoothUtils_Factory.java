package sysdata.it.kitseggiolino2;

import android.content.Context;

import u2.d_2;

/**
 * Creates a new BluetoothUtils each time get is called, using the Context from the stored d_2.
 */
public final class BluetoothUtils_Factory implements d_2<BluetoothUtils> {
  private final d_2<Context> contextProvider;

  public BluetoothUtils_Factory(d_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call fetches the Context again and builds a new instance; nothing is cached here.
   */
  @Override
  public BluetoothUtils get() {
    return newInstance(contextProvider.get());
  }

  public static BluetoothUtils_Factory create(d_2<Context> contextProvider) {
    return new BluetoothUtils_Factory(contextProvider);
  }

  public static BluetoothUtils newInstance(Context context) {
    return new BluetoothUtils(context);
  }
}
