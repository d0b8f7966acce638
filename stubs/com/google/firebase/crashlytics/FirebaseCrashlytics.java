/*
 * Stand-in for Firebase Crashlytics (the served AAR needs the merged manifests and Google's
 * servers). It keeps what the app would report, in memory and in logcat.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
  private static final String TAG = "Crashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
  private final List<Throwable> recorded = Collections.synchronizedList(new ArrayList<>());
  private volatile boolean collectionEnabled = true;

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(String message) {
    logs.add(message);
    Log.i(TAG, message);
  }

  public void recordException(Throwable throwable) {
    if (throwable == null) {
      Log.w(TAG, "A null value was passed to recordException. Ignoring.");
      return;
    }
    recorded.add(throwable);
    Log.w(TAG, "recorded non-fatal", throwable);
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  /** What was logged and recorded so far (the stand-in's view of the reports). */
  public List<String> getLogs() {
    return new ArrayList<>(logs);
  }

  public List<Throwable> getRecordedExceptions() {
    return new ArrayList<>(recorded);
  }
}
