/*
 * Static queries about the device and the app: the app version from the package manager, build
 * names, tablet size, Bluetooth and overlay state, hiding the soft keyboard, and many checks
 * against the running API level. The version checks all go through atLeast, and several public
 * methods are other names for the same check, so changing one level changes all of its aliases.
 */
package sysdata.it.core.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import sysdata.it.core.CoreApplicationContext;

/**
 * What the running device is and can do: OS level checks, versions, keyboard, overlay and
 * Bluetooth state.
 */
public class DeviceUtils {

    /**
     * True when the running API level equals the given level or is higher.
     */
    private static boolean atLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * Returns an empty string, never null, when the package lookup throws or no version name is
     * set.
     */
    public static String getAppVersion() {
        try {
            Context context = CoreApplicationContext.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName() {
        return getAppVersion();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** OS release, e.g. "14". */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isTablet() {
        // A smallest screen width of at least 600 dp counts as a tablet, so the answer does not
        // change with rotation.
        return CoreApplicationContext.getAppContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isBluetoothEnabled(Context context) {
        // False when the Bluetooth service or its adapter is missing, as on a device without
        // Bluetooth.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled();
    }

    public static boolean hasOverlayPermission(FragmentActivity activity) {
        // Settings.canDrawOverlays exists from API level 23 (M); below that level this returns
        // true without asking.
        return !atLeast(Build.VERSION_CODES.M) || Settings.canDrawOverlays(activity);
    }

    public static void hideKeyboard(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View stands in so there is still a view whose window token
        // can be passed.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isAndroidOreoOrLater() {
        return atLeast(Build.VERSION_CODES.O);
    }

    public static boolean isAndroid10OrAbove() {
        return atLeast(Build.VERSION_CODES.Q);
    }

    /**
     * Another name for isAndroid10OrAbove; the 12 and 13 variants below follow the same pattern.
     */
    public static boolean isAndroid10OrHigher() {
        return isAndroid10OrAbove();
    }

    public static boolean isAndroid12OrAbove() {
        return atLeast(Build.VERSION_CODES.S);
    }

    public static boolean isAndroid12OrHigher() {
        return isAndroid12OrAbove();
    }

    public static boolean isAndroid12OrLater() {
        return isAndroid12OrAbove();
    }

    public static boolean isAndroid13OrAbove() {
        return atLeast(Build.VERSION_CODES.TIRAMISU);
    }

    public static boolean isAndroid13OrHigher() {
        return isAndroid13OrAbove();
    }

    public static boolean isAndroid13OrLater() {
        return isAndroid13OrAbove();
    }

    public static boolean isAndroid14OrAbove() {
        return atLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
    }

    /** Bluetooth runtime permissions exist from Android 12. */
    public static boolean isPermissionCheckRequired() {
        return isAndroid12OrAbove();
    }

    /**
     * Foreground services need their own permission from Android 9 (P).
     */
    public static boolean requiresForegroundServicePermission() {
        return atLeast(Build.VERSION_CODES.P);
    }

    public static boolean requiresBackgroundLocationPermission() {
        return isAndroid10OrAbove();
    }

    public static boolean requiresBluetoothConnectPermission() {
        return isAndroid12OrAbove();
    }

    public static boolean requiresForegroundServiceTypePermissions() {
        return isAndroid14OrAbove();
    }

    public static boolean supportsForegroundServiceType() {
        return isAndroid10OrAbove();
    }

    /** Receivers registered at run time take RECEIVER_EXPORTED/NOT_EXPORTED from Android 13. */
    public static boolean supportsReceiverExportFlags() {
        return isAndroid13OrAbove();
    }

    /**
     * This method and the next one both return the same check as supportsReceiverExportFlags.
     */
    public static boolean supportsReceiverFlags() {
        return supportsReceiverExportFlags();
    }

    public static boolean requiresReceiverExportFlag() {
        return supportsReceiverExportFlags();
    }

    public static boolean supportsExpandedNotificationLayout() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean supportsNetworkCapabilities() {
        return atLeast(Build.VERSION_CODES.M);
    }

    public static boolean supportsTls13() {
        return isAndroid10OrAbove();
    }
}
