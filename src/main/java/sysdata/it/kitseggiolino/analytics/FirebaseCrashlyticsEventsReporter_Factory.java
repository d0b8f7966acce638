package sysdata.it.kitseggiolino.analytics;

import android.content.Context;

import u2.d_2;

/**
 * Each get() builds a new reporter, reading the Context from the provider at that moment.
 */
public final class FirebaseCrashlyticsEventsReporter_Factory implements d_2 {
  private final d_2<Context> contextProvider;

  public FirebaseCrashlyticsEventsReporter_Factory(d_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseCrashlyticsEventsReporter get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseCrashlyticsEventsReporter_Factory create(d_2<Context> contextProvider) {
    return new FirebaseCrashlyticsEventsReporter_Factory(contextProvider);
  }

  /**
   * Each call constructs a reporter and reads the manifest meta-data again.
   */
  public static FirebaseCrashlyticsEventsReporter newInstance(Context context) {
    return new FirebaseCrashlyticsEventsReporter(context);
  }
}
