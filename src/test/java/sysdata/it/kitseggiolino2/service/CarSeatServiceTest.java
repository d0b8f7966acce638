/*
 * Checks under Robolectric whether CarSeatService runs in the foreground depending on the
 * permissions granted when it is created. Created with no permissions, it reports not running and
 * posts no foreground notification. Created after the location, Bluetooth, foreground-service and
 * notification permissions are granted, it reports running and posts one, until
 * stopForegroundService is called.
 */
package sysdata.it.kitseggiolino2.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The seat's foreground service: it runs in the foreground only with the location permissions,
 * and otherwise stays a plain service that tells the user which permissions are missing.
 */
@RunWith(RobolectricTestRunner.class)
public class CarSeatServiceTest {

    @Test
    public void serviceRunsInTheForegroundOnlyWithTheLocationPermissions() {
        Application app = RuntimeEnvironment.getApplication();

        ServiceController<CarSeatService> withoutPermissions = Robolectric.buildService(CarSeatService.class).create();
        assertFalse(CarSeatService.isRunning());
        assertNull(shadowOf(withoutPermissions.get()).getLastForegroundNotification());
        withoutPermissions.destroy();

        // Grants all of the listed permissions in one call, so the test does not show which of
        // them the service needs in order to go to the foreground.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.FOREGROUND_SERVICE_LOCATION,
                Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK,
                Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE, Manifest.permission.POST_NOTIFICATIONS);
        ServiceController<CarSeatService> service = Robolectric.buildService(CarSeatService.class).create();

        // isRunning is static, so it reflects the service built last; the first service was
        // destroyed before this one was built.
        assertTrue(CarSeatService.isRunning());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // Stopping the foreground work must clear the same static state that creating the service
        // set.
        service.get().stopForegroundService();
        assertFalse(CarSeatService.isRunning());
    }
}
