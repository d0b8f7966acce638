/*
 * Reacts to a received broadcast by logging it, then starts the car seat service in the foreground
 * only when a user is logged in and location permissions are held.
 */
package sysdata.it.kitseggiolino2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.utils.UserUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class CarSeatRebootReceiver extends BroadcastReceiver {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(CarSeatRebootReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.warn("received BOOT_RECEIVER");
        // If either check fails, the broadcast is only logged and no service is started.
        if (UserUtils.isLoggedIn() && CoreApplicationContext.hasLocationPermissions()) {
            ContextCompat.startForegroundService(context, new Intent(context, CarSeatService.class));
        }
    }
}
