/*
 * Sends named events to Firebase Analytics, adding the OS level, device name and app version to
 * each event's parameters.
 */
package sysdata.it.kitseggiolino.service;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.utils.DeviceUtils;

public class ProblemAnalyticsManager {

	/**
	 * Static but assigned in the private constructor, so it is set once the singleton is first
	 * created.
	 */
	private static FirebaseAnalytics firebaseAnalytics;
	private static final Object lock = new Object();
	private static volatile ProblemAnalyticsManager instance;

	private ProblemAnalyticsManager() {
		firebaseAnalytics = FirebaseAnalytics.getInstance(CoreApplicationContext.getAppContext());
	}

	public static ProblemAnalyticsManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ProblemAnalyticsManager();
				}
			}
		}
		return instance;
	}

	public void logEvent(String item) {
		ProblemAnalyticsManager.this.logEventWithBundle(item, null);
	}

	public void logEventWithBundle(String item, Bundle bundle) {
		// Hyphens are replaced with _m_, so an event named a-b is sent as a_m_b.
		if (item.contains("-")) {
			item = item.replace("-", "_m_");
		}
		// A supplied bundle is modified in place, so the caller's Bundle gains the three added
		// keys.
		Bundle mine = bundle != null ? bundle : new Bundle();
		mine.putString("osVersion", String.valueOf(Build.VERSION.SDK_INT));
		mine.putString("device", DeviceUtils.getDeviceName());
		mine.putString("appVersion", DeviceUtils.getAppVersion());
		firebaseAnalytics.logEvent(item, mine);
	}

}
