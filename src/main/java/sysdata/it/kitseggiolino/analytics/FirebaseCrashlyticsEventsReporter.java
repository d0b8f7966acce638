/*
 * Sends log messages and non-fatal errors to a local BaseLogger and, only when a manifest
 * meta-data flag allows it, also to Firebase Crashlytics. The constructor reads that flag once
 * from the application's meta-data. logEvent and logError check it on every call and log locally
 * either way. Any failure to read the flag leaves Crashlytics off.
 */
package sysdata.it.kitseggiolino.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public final class FirebaseCrashlyticsEventsReporter implements EventsReporter {
    /**
     * Read once in the constructor; stays false when the meta-data lookup fails.
     */
    private boolean crashlyticsEnabled;
    private final BaseLogger logger;

    public FirebaseCrashlyticsEventsReporter(Context context) {
        logger = BaseLoggerFactory.forClass(FirebaseCrashlyticsEventsReporter.class);
        // Crashlytics reporting is switched on by a flag in the manifest meta-data
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, which makes the next call
            // throw the NullPointerException caught below; a missing key just yields false.
            Bundle bundle = ai.metaData;
            crashlyticsEnabled = bundle
                    .getBoolean("firebase_crashlytics_collection_enabled");
        } catch (PackageManager.NameNotFoundException e) {
            crashlyticsEnabled = false;
            logger.error("Failed to load meta-data, NameNotFound: " + e.getMessage(), e);
        } catch (NullPointerException e) {
            crashlyticsEnabled = false;
            logger.error("Failed to load meta-data, NullPointer: " + e.getMessage(), e);
        }
    }

    @Override
    public void logEvent(String msg) {
        if (crashlyticsEnabled) {
            FirebaseCrashlytics.getInstance().log(msg);
        }
        logger.info(msg);
    }

    @Override
    public void logError(Throwable t) {
        if (crashlyticsEnabled) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
        logger.error("Non fatal error: ", t);
    }
}
