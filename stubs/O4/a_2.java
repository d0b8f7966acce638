/*
 * Stand-in for the vendor push SDK (not served anywhere): the device registration service
 * configured through N4.e_2.b(..). Registration checks the configuration and calls back; there is
 * no push server here, so metrics are acknowledged at once.
 */
package O4;

import android.content.Context;

import N4.e_2;

public class a_2 implements i_2 {
  private final e_2.Config config;
  private String registeredAlias;

  public a_2(e_2.Config config) {
    this.config = config;
  }

  /** Registers the device alias; fails when the configuration lacks the server, keys or alias. */
  public void a(Context context, K4.a_2<Void> callback) {
    if (config.baseUrl == null || config.apiKey == null || config.vendorKey == null
        || config.password == null || config.deviceAlias == null || config.deviceAlias.isEmpty()) {
      callback.onFailure(new IllegalStateException("push registration: incomplete configuration"));
      return;
    }
    registeredAlias = config.deviceAlias;
    callback.onSuccess(null);
  }

  @Override
  public void m(P4.a_2 metrics, K4.a_2<P4.a_2> callback) {
    callback.onSuccess(metrics);
  }

  /** The alias registered by a(..), or null before a successful registration. */
  public String getRegisteredAlias() {
    return registeredAlias;
  }
}
