/*
 * Stand-in for Firebase Analytics (the served AAR needs the merged manifests and Google's
 * servers). Events are kept in memory and written to logcat.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private final List<String> events = Collections.synchronizedList(new ArrayList<>());

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    events.add(name);
    Log.i("FirebaseAnalytics", "event " + name + " " + params);
  }

  public List<String> getLoggedEvents() {
    return new ArrayList<>(events);
  }
}
