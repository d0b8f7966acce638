package sysdata.it.kitseggiolino2.service

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sysdata.it.androidarchitecture.AndroidArchitectureContext
import sysdata.it.core.CoreApplicationContext
import sysdata.it.core.utils.DeviceUtils
import sysdata.it.kitbase.ui.activity.KitScreen
import sysdata.it.kitseggiolino.R
import sysdata.it.kitseggiolino.service.ProblemAnalyticsManager
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager
import sysdata.it.kitseggiolino2.di.dagger.Injection
import sysdata.it.logger.BaseLogger
import sysdata.it.logger.BaseLoggerFactory

/**
 * Foreground service that keeps the seat BLE manager running and stops itself when no device is
 * connected at a check.
 */
class CarSeatService : Service() {

    // Static data and methods that can be used to have a notification about the state of the service
    companion object {
        private val logger: BaseLogger = BaseLoggerFactory.forClass(CarSeatService::class.java)
        private var instance: CarSeatService? = null
        private var running: Boolean = false

        @JvmStatic
        fun getInstance(): CarSeatService? {
            return instance
        }

        @JvmStatic
        fun isRunning(): Boolean {
            return running
        }

        /**
         * Starts the Foreground service if it's not running and there are location permissions to use BLE
         * @param context the application context
         */
        @JvmStatic
        fun startIfNotRunning(context: Context?) {
            // Does nothing for a null context, while already running, or without location
            // permissions.
            if (context != null && !running && CoreApplicationContext.hasLocationPermissions()) {
                val intent = Intent(context, CarSeatService::class.java)
                logger.log("FOREGROUND SERVICE START", true)
                ContextCompat.startForegroundService(context, intent)
            }
        }

        /**
         * Starts the Seat Setup flow launching the application alone
         */
        private fun launchSeatAssociation(currentActivity: Activity?) {
            // Only a KitScreen is relaunched with the SeatAssociation extra; REORDER_TO_FRONT
            // brings its existing instance forward.
            if (currentActivity is KitScreen) {
                logger.debug("Start foreground service, app is in foreground performing intent")

                val intent = Intent(currentActivity, currentActivity.javaClass).apply {
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("SeatAssociation", true)
                }
                currentActivity.startActivity(intent)
            } else {
                logger.warn("Start foreground service, app is in foreground but the activity is not KitScreen")
            }
        }
    }

    private var handler: Handler? = null
    private var inactivityChecker: Runnable? = null

    /**
     * Started only, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()

        logger.debug("onCreate()")

        // Uses the looper of the creating thread, so the checker runs there.
        handler = Handler()
        inactivityChecker = object : Runnable {
            override fun run() {
                val count1 = Injection.INSTANCE.getComponent().getCarSeatBleManager().countConnectedBabyPads()
                val count2 = Injection.INSTANCE.getComponent().getBluetoothUtils().getConnectedDevices().size

                logger.verbose(
                    """
                        [CarSeatBleManager] connectedDevicesCount: $count1
                        [BluetoothUtils] connectedCompatibleDevicesCount: $count2
                        """.trimIndent()
                )

                // Stops only when both the BLE manager and BluetoothUtils report zero devices.
                if (count1 == 0 && count2 == 0) {
                    logger.info("Foreground Service STOP for inactivity.\nWas running with no connected devices.")

                    // Stops this service directly, whether or not onCreate had location
                    // permissions.
                    this@CarSeatService.stopForegroundService()
                } else {
                    // Reschedules while devices are connected, so the next check follows.
                    handler!!.postDelayed(this, 60_000)
                }
            }
        }

        ProblemAnalyticsManager.getInstance().logEventWithBundle(
            "dev_SeatService_onCreate",
            null
        )

        // Try to show the permission flow if some of the location permissions are missing
        wakeAndShowPermissions()

        // Start as a "foreground" Service only if we have the required permissions
        if (CoreApplicationContext.hasLocationPermissions()) {
            // Foreground must start before running is set, so running true implies foreground
            // status was requested.
            startForegroundWithNotification()

            // Ensure we set the flag to the progress of the service usage.
            instance = this
            running = true

            Injection.INSTANCE.getComponent().getCarSeatBleManager().autoConnectAllBoundDevices()
        } else {
            logger.warn("Failed to bring the service to foreground due to some missing permissions.")
            val contentTitle =
                getString(R.string.informative_notification_missing_foreground_service_permissions_title)
            val contentText =
                getString(R.string.informative_notification_missing_foreground_service_permissions_message)
            // Without permissions the service stays a plain started service and shows only the
            // informative notification.
            showNotification(contentTitle, contentText)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        logger.debug("onDestroy()")

        // Drops pending checks so none fires after destruction.
        handler!!.removeCallbacks(inactivityChecker!!)
        Injection.INSTANCE.getComponent().getUserEventListener().onUserEvent()

        ProblemAnalyticsManager.getInstance().logEventWithBundle(
            "dev_SeatService_onDestroy",
            null
        )

        stopForeground(true)

        val manager = Injection.INSTANCE.getComponent().getNewCarSeatNotificationRemoteManager()
        // The receiver is unregistered, then registered again below, so it stays registered once
        // the service is gone.
        manager.removeAllNotifications()
        manager.unregisterReceiverOnMainThread()

        // Ensure we set the flag to the regression of the usage of the service.
        running = false
        instance = null

        manager.registerReceiverOnMainThread()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Each start command queues another check 60 s later; repeated starts queue several.
        if (handler != null && inactivityChecker != null) handler!!.postDelayed(
            inactivityChecker!!,
            60_000
        )

        logger.debug("Service onStartCommand " + flags + " - " + startId)
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * Starts the service as foreground using a Notification.
     */
    private fun startForegroundWithNotification() {
        val notificationRemoteManager = Injection.INSTANCE.getComponent().getNewCarSeatNotificationRemoteManager()
        // The receiver is registered before the foreground notification is built and shown.
        notificationRemoteManager.registerReceiverOnMainThread()

        startForegroundSafely(notificationRemoteManager)
    }

    private fun showNotification(title: String, message: String) {
        val manager =
            Injection.INSTANCE.getComponent().getNewCarSeatNotificationRemoteManager()
        // Id 300 differs from foreground id 1, so this notification is never replaced by the
        // foreground one.
        manager.showStatusNotification(300, title, message)
    }

    /**
     * Checks and tries to launch seat associations flow in case some of the location permissions are missing
     */
    private fun wakeAndShowPermissions() {
        if (!CoreApplicationContext.hasLocationPermissions()) {
            // Wake the device if the screen is not interactive
            val powerManager =
                CoreApplicationContext.getAppContext()
                    .getSystemService(POWER_SERVICE) as PowerManager

            if (!powerManager.isInteractive) {
                // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on; the 10 s timeout
                // releases the lock even if never released explicitly.
                powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK or
                            PowerManager.ACQUIRE_CAUSES_WAKEUP or
                            PowerManager.ON_AFTER_RELEASE,
                    "seggiolino:NotificationLock"
                ).acquire(10_000)
            }

            val isAppInBackground = CoreApplicationContext.isEnabled()
            val currentActivity =
                AndroidArchitectureContext.getInstance().getCurrentActivity()

            // In background the app is started in a new task
            if (isAppInBackground) {
                logger.debug("Start application for permissions from background")

                // Falls back to the application context when there is no current activity, which
                // is why NEW_TASK is added.
                val context = currentActivity ?: CoreApplicationContext.getAppContext()

                val intent = Intent(context, KitScreen::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                // Posting defers the launch until after onCreate returns.
                Handler(Looper.getMainLooper()).post {
                    launchSeatAssociation(
                        currentActivity
                    )
                }
            }
        }
    }

    private fun startForegroundSafely(manager: NewCarSeatNotificationRemoteManager) {
        try {
            // Every ORed type must also be declared for the service in the manifest, or
            // startForeground throws.
            if (DeviceUtils.supportsForegroundServiceType()) {
                startForeground(
                    1,
                    manager.buildNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(
                    1,
                    manager.buildNotification()
                )
            }
        } catch (e: Exception) {
            logger.error("Problems launching foreground service. Error: ", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Can be called to stop the foreground service [CarSeatService]
     */
    fun stopForegroundService() {
        logger.log("FOREGROUND SERVICE STOP", true)

        // Stop foreground service and remove the notification.
        stopForeground(true)

        // Stop the foreground service.
        stopSelf()

        // Ensure we set the flag to the regression of the usage of the service.
        running = false
    }

    /**
     * Called by the system when a time-limited foreground type runs out; the service stops itself
     * for any type.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        if (fgsType == ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC) {
            logger.warn("REACHED TIME LIMIT ON FOREGROUND SERVICE TYPE DATA SYNC !!!")
        }
        stopSelf()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is sent as text.
        val data = Bundle()
        data.putString("level", level.toString())
        ProblemAnalyticsManager.getInstance().logEventWithBundle(
            "dev_SeatService_MemoryTrim",
            data
        )
    }
}
