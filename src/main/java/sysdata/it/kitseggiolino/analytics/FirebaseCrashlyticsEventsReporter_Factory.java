/*
 * Dagger factory that builds a fresh FirebaseCrashlyticsEventsReporter on every get(), taking the
 * Context from its provider at that moment rather than when the factory is created.
 */
package sysdata.it.kitseggiolino.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseCrashlyticsEventsReporter_Factory implements Factory<FirebaseCrashlyticsEventsReporter> {
  private final Provider<Context> contextProvider;

  public FirebaseCrashlyticsEventsReporter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseCrashlyticsEventsReporter get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseCrashlyticsEventsReporter_Factory create(Provider<Context> contextProvider) {
    return new FirebaseCrashlyticsEventsReporter_Factory(contextProvider);
  }

  /**
   * Static path that builds a reporter straight from a Context; get() uses it, and it also works
   * without a provider.
   */
  public static FirebaseCrashlyticsEventsReporter newInstance(Context context) {
    return new FirebaseCrashlyticsEventsReporter(context);
  }
}
