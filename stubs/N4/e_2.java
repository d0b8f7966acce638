/*
 * Stand-in for the vendor push SDK (not served anywhere): its entry point. b(name, type) starts
 * configuring a named service, Config.b() creates it, c(name) looks it up. deliver(..) is the
 * stand-in's own way for a run to hand a push bundle to the handler the app names in its
 * manifest (application meta-data "push.messageHandler"), as the SDK does when a push arrives.
 */
package N4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public final class e_2 {
  public static final String HANDLER_META_DATA = "push.messageHandler";

  private static final Map<String, O4.a_2> services = new HashMap<>();

  private e_2() {
  }

  public static Config b(String name, Class<? extends O4.a_2> type) {
    return new Config(name, type);
  }

  public static O4.a_2 c(String name) {
    synchronized (services) {
      return services.get(name);
    }
  }

  /** Hands a push message to the handler class named in the app's manifest. */
  public static void deliver(Context context, Bundle message) throws Exception {
    Context app = context.getApplicationContext();
    ApplicationInfo info = app.getPackageManager()
        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
    String handler = info.metaData != null ? info.metaData.getString(HANDLER_META_DATA) : null;
    if (handler == null) {
      throw new IllegalStateException("no push handler named in the manifest");
    }
    a_2 h = (a_2) Class.forName(handler).getDeclaredConstructor().newInstance();
    h.onMessage(app, message);
  }

  public static final class Config {
    private final String name;
    private final Class<? extends O4.a_2> type;
    public URI baseUrl;
    public String password;
    public String apiKey;
    public String vendorKey;
    public String vendor;
    public String environment;
    public String platform;
    public String deviceAlias;

    Config(String name, Class<? extends O4.a_2> type) {
      this.name = name;
      this.type = type;
    }

    public Config j(URI baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Config l(String password) {
      this.password = password;
      return this;
    }

    public Config m(String apiKey) {
      this.apiKey = apiKey;
      return this;
    }

    public Config k(String vendorKey) {
      this.vendorKey = vendorKey;
      return this;
    }

    public Config i(String vendor, String environment, String platform) {
      this.vendor = vendor;
      this.environment = environment;
      this.platform = platform;
      return this;
    }

    public Config h(String deviceAlias) {
      this.deviceAlias = deviceAlias;
      return this;
    }

    /** Creates the configured service and keeps it under its name. */
    public O4.a_2 b() {
      try {
        O4.a_2 service = type.getDeclaredConstructor(Config.class).newInstance(this);
        synchronized (services) {
          services.put(name, service);
        }
        return service;
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
