/*
 * Holds process-wide static state for the core module (application context, base URL, session
 * token, permission list, and enabled and ready flags), set through static setters and read
 * through static getters without any instance. hasLocationPermissions builds its answer from
 * several checkPermissionsGranted calls and picks extra permission groups from DeviceUtils checks.
 * checkPermissionsGranted reads appContext, so setAppContext has to run before any permission
 * check. Every field is a plain static with no synchronization.
 */
package sysdata.it.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.content.ContextCompat;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class CoreApplicationContext {

    private final static BaseLogger logger = BaseLoggerFactory.forClass(CoreApplicationContext.class);
    private static Context appContext;
    private static String baseUrl;
    private static String sessionToken;
    private static String[] permissions;
    private static String deviceName;
    private static boolean debugMode;
    /**
     * Changed only by incrementActiveCount and decrementActiveCount, with no bounds check in
     * either.
     */
    private static int activeCount = 0;
    private static boolean ready = false;
    private static boolean sessionStarted = false;
    /**
     * Starts true, while ready starts false, until the matching setters change them.
     */
    private static boolean enabled = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Checks every entry without stopping at the first denial, so each permission is logged to
     * both the logger and Crashlytics. It returns true only when all of them are granted. An empty
     * array skips the loop and returns true.
     */
    private static boolean checkPermissionsGranted(@NonNull final String[] permissions) {
        boolean isPermission = true;
        boolean permissionGranted = false;
        for (String permission : permissions) {
            permissionGranted = ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                logger.info("Permission " + permission + " was granted.");
                FirebaseCrashlytics.getInstance().log("Permission " + permission + " was granted.");
            } else {
                logger.warn("PERMISSION " + permission + " WAS NOT GRANTED.");
                FirebaseCrashlytics.getInstance().log("PERMISSION " + permission + " WAS NOT GRANTED.");
            }
            // Once a denial makes this false, later grants cannot turn it back to true.
            isPermission = isPermission && permissionGranted;
        }
        return isPermission;
    }

    public static @NonNull
    String getBaseUrl() {
        return baseUrl;
    }

    public static @NonNull
    Context getAppContext() {
        return appContext;
    }

    public static @NonNull
    String[] getPermissions() {
        return permissions;
    }

    public static @NonNull
    String getSessionToken() {
        return sessionToken;
    }

    /**
     * Fine and coarse location are always checked together. Each further group is added only when
     * DeviceUtils reports the device needs it. Because && short-circuits, a failed group stops
     * later groups from being checked or logged. For example, if fine location is denied,
     * isPermission is false and the FOREGROUND_SERVICE check never runs.
     */
    public static boolean hasLocationPermissions() {
        boolean isPermission = checkPermissionsGranted(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        });
        if (DeviceUtils.requiresForegroundServicePermission()) {
            isPermission = isPermission && checkPermissionsGranted(new String[]{
                    Manifest.permission.FOREGROUND_SERVICE
            });
        }
        if (DeviceUtils.requiresBackgroundLocationPermission()) {
            isPermission = isPermission && checkPermissionsGranted(new String[]{
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            });
        }
        if (DeviceUtils.requiresBluetoothConnectPermission()) {
            isPermission = isPermission && checkPermissionsGranted(new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT
            });
        }
        if (DeviceUtils.requiresForegroundServiceTypePermissions()) {
            isPermission = isPermission && checkPermissionsGranted(new String[]{
                    Manifest.permission.FOREGROUND_SERVICE_LOCATION,
                    Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC,
                    Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK,
                    Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE,
            });
        }
        return isPermission;
    }

    /**
     * Stored as given, and used by every later permission check.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void incrementActiveCount() {
        activeCount++;
    }

    public static void decrementActiveCount() {
        activeCount--;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setPermissions(String[] mPermissions) {
        permissions = mPermissions;
    }

    public static void setSessionToken(String token) {
        sessionToken = token;
    }

    public static void setDeviceName(String name) {
        deviceName = name;
    }
}
