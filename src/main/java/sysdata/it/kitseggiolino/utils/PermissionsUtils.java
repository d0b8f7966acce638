package sysdata.it.kitseggiolino.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import sysdata.it.core.utils.DeviceUtils;

import androidx.core.content.ContextCompat;

/**
 * Holder of static permission checks. The private constructor leaves INSTANCE as the only
 * instance.
 */
public final class PermissionsUtils
{
    public static final PermissionsUtils INSTANCE = new PermissionsUtils();

    private PermissionsUtils()
    {
    }

    /***
     * Controlla se i permessi per la localizzazione sono stati accettati. Se la versione di Android è maggiore o uguale a 10
     * controlla anche che i permessi in background siano stati accettati
     */
    public static final boolean hasLocationPermissions(Context context)
    {
        // A null context counts as not granted.
        if (context == null)
            return false;
        // Coarse and fine location must both be granted.
        boolean result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Background location is a separate runtime permission only from Android 10 (API 29), so
        // it is checked only there.
        if (DeviceUtils.isAndroid10OrHigher())
        {
            result = result && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /***
     * Controlla se il bluetooth ha i permessi necessari per funzionare nella versione di Android in uso.
     * Se la versione è maggiore o uguale alla 12, controlla che i permessi BLUETOOTH_CONNECT e BLUETOOTH_SCAN
     * siano stati concessi. Le versioni Android precedenti usano i permessi base del bluetooth
     */
    public static final boolean hasBluetoothPermissions(Context context)
    {
        // A null context gives false. Below Android 12 the result is true with no check at all.
        // From 12 on, CONNECT and SCAN must both be granted. Because && binds tighter than ||, the
        // version test guards the pair.
        return context != null && (!DeviceUtils.isAndroid12OrHigher() || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED);
    }

    /***
     * Controlla il permesso per le notifiche è stato concesso. Se la versione di Android è minore della 13, ritorna vero in quanto
     * i permessi per le notifiche non vengono richiesti
     */
    public static final boolean hasNotificationPermission(Context context)
    {
        // A null context gives false. Below Android 13 the result is always true; from 13 on,
        // POST_NOTIFICATIONS must be granted.
        return context != null && (!DeviceUtils.isAndroid13OrHigher() || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }
}
