/*
 * Ties baby-pad connection events to location tracking and periodic MQTT status logs. An observer
 * on carSeatBleManager.connectDtoLiveData starts location updates, a repeating log timer and a
 * network listener while any pad with a kit id is connected, and stops them when none is. Each
 * status, alarm and stop-alarm log is built by buildMqttLog from the pad DTO, the last fix and
 * phone and app state, then handed to carSeatLogManager or alarmRepo on the executor. Alarm logs
 * are kept in mqttLogs so that later remote start and stop calls can find them by kit id.
 */
package sysdata.it.kitseggiolino2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.map
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sysdata.it.androidarchitecture.repository.local.PreferencesManager
import sysdata.it.core.CoreApplicationContext
import sysdata.it.core.utils.ConnectionUtils
import sysdata.it.core.utils.SmartphoneUtils
import sysdata.it.core.utils.StringUtils
import sysdata.it.kitseggiolino.R
import sysdata.it.kitseggiolino.analytics.EventsReporter
import sysdata.it.kitseggiolino.repository.model.App
import sysdata.it.kitseggiolino.repository.model.MqttLogModel
import sysdata.it.kitseggiolino.repository.model.MqttLogModel.LogEventType
import sysdata.it.kitseggiolino.repository.model.MqttLogModel.LogType
import sysdata.it.kitseggiolino.repository.model.Seat
import sysdata.it.kitseggiolino.repository.model.Smartphone
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus
import sysdata.it.kitseggiolino2.repository.AlarmRepo
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo
import sysdata.it.logger.BaseLogger
import sysdata.it.logger.BaseLoggerFactory
import sysdata.it.logger.BaseLoggerManager
import sysdata.it.logger.LoggerManager

/**
 * Receives pad events as a BabyPadEventListener and remote alarm commands as a RemoteAlarm; its
 * tracking state lives in subscription, lastLocation, mqttLogs and lostNotificationPosted.
 */
class CarSeatTripManager(
    private val seatSettingsRepo: SeatSettingsRepo,
    private val carSeatBleManager: CarSeatBleManager,
    private val context: Context,
    private val eventsReporter: EventsReporter,
    private val carSeatLogManager: CarSeatLogManager,
    private val newCarSeatNotificationRemoteManager: NewCarSeatNotificationRemoteManager,
    private val executor: Executor,
    private val alarmRepo: AlarmRepo,
) : BabyPadEventListener, RemoteAlarm {
    /**
     * The init block sets this up as a 50 s interval with updates no faster than every 5 s, with
     * no minimum distance and at high accuracy.
     */
    private val locationRequest = LocationRequest.create()
    /**
     * Alarm logs awaiting a remote command; every access is synchronized on the list itself,
     * because it is written from executor threads and read from remote callbacks.
     */
    private val mqttLogs = mutableListOf<MqttLogModel>()
    /**
     * Non-null exactly while tracking is active, so it doubles as the started flag for
     * startLocationUpdates and stopLocationUpdates.
     */
    private var subscription: Disposable? = null
    /**
     * Stays true after a lost-connection notification is posted, so only one is shown per tracking
     * session until resetNetworkState clears it.
     */
    private var lostNotificationPosted: Boolean = false
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private val connectionUtils: ConnectionUtils
    private val logger: BaseLogger = BaseLoggerFactory.forClass(Companion.javaClass)
    private val loggerManager: LoggerManager? = BaseLoggerManager.Companion.getInstance()

    init {
        locationRequest.interval = 50000
        locationRequest.fastestInterval = 5000
        locationRequest.smallestDisplacement = 0f
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // LiveData.observeForever must be called on the main thread, hence the post. The posted
        // observer normally runs after construction ends, which matters because
        // fusedLocationClient and locationCallback are assigned later in initialization order.
        Handler(Looper.getMainLooper()).post {
            // Only pads with a kit id and CONNECT status count, so a pad still lacking a kit id
            // does not start tracking.
            carSeatBleManager.connectDtoLiveData.map {
                it.filter { dto -> dto.hasKitId() && dto.currentStatus == BabyPadConnectionStatus.CONNECT }
            }
                .observeForever {
                    if (it.isEmpty()) {
                        stopLocationUpdates()
                    } else {
                        startLocationUpdates()
                    }
                }
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        connectionUtils = ConnectionUtils(CoreApplicationContext.getAppContext())
    }

    /**
     * Delivered on the main looper; it stores the newest fix under the logger lock, the same lock
     * buildMqttLog takes when it reads lastLocation from executor threads.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            synchronized(logger) {
                logger.trace("received position update")
                lastLocation = locationResult.lastLocation
            }
        }
    }

    /**
     * Safe to call on every LiveData emission: the null check on subscription means only the first
     * call while idle starts anything.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (subscription == null) {
            // Location is requested if either fine or coarse permission is granted. Without
            // either, the log timer and network listener still start, so logs go out with no
            // location.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                logger.warn("Location permission not granted")
                eventsReporter.logEvent("Location permission not granted")
            } else {
                try {
                    logger.info("start location update")
                    fusedLocationClient!!.requestLocationUpdates(
                        locationRequest, locationCallback,
                        Looper.getMainLooper()
                    )
                } catch (ex: SecurityException) {
                    logger.error("Location updates exception", ex)
                    eventsReporter.logError(ex)
                }
            }

            // Read once per start, so a settings change takes effect only after tracking stops and
            // starts again.
            val dataFrequency = seatSettingsRepo.getCachedOrDefaultSettings().dataTrasmitFrequency.toLong()

            logger.trace("mqtt log dataFrequency: $dataFrequency")

            // Emits first after one period and then once per period on the io scheduler; with a
            // frequency of 30, logs go out at 30 s, 60 s and so on.
            subscription = Observable
                .interval(dataFrequency, TimeUnit.SECONDS, Schedulers.io())
                .subscribe {
                    // Takes the current LiveData value and does nothing if it is null or empty.
                    carSeatBleManager.connectDtoLiveData.value?.run {
                        if (isNotEmpty()) {
                            // toList iterates a snapshot copy, and the try inside the loop keeps
                            // one failing pad from stopping logs for the rest.
                            this.toList().iterator().forEach {
                                if (it.hasKitAndBattery() && it.currentStatus == BabyPadConnectionStatus.CONNECT) {
                                    try {
                                        carSeatLogManager.sendLog(
                                            buildMqttLog(
                                                it,
                                                LogType.LOG,
                                                LogEventType.NONE
                                            )
                                        )
                                    } catch (e: Throwable) {
                                        logger.error("Send log to topic error", e)
                                        eventsReporter.logError(e)
                                    }
                                }
                            }
                        }
                    }
                }

            registerNetworkListener()
        }
    }

    /**
     * Does nothing when tracking is not active; otherwise it removes location updates, disposes
     * the timer and clears subscription so a later start can run again.
     */
    private fun stopLocationUpdates() {
        subscription?.run {
            try {
                logger.info("stop location update")
                fusedLocationClient!!.removeLocationUpdates(locationCallback)
            } catch (ex: SecurityException) {
                eventsReporter.logError(ex)
            }

            // Setting subscription to null is what lets the next startLocationUpdates call go past
            // its guard.
            this.dispose()
            subscription = null

            resetNetworkState()
        }
    }

    /**
     * Called on stop so the next tracking session can post its own lost-connection notification.
     */
    private fun resetNetworkState() {
        with(connectionUtils) {
            onChange()
            lostNotificationPosted = false
        }
    }

    /**
     * Posts the lost-connection notification only if the network is still down 10 seconds after
     * the loss, so a brief drop that recovers in time posts nothing.
     */
    private fun tryPostSilentLostNotification() {
        if (lostNotificationPosted.not()) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(10_000)
                val isNetworkOn = connectionUtils.checkConnection()
                if (!isNetworkOn) {
                    with(newCarSeatNotificationRemoteManager) {
                        showStatusNotification(
                            400,
                            CoreApplicationContext.getAppContext().getString(R.string.informative_notification_connection_lost_title),
                            CoreApplicationContext.getAppContext().getString(R.string.informative_notification_connection_lost_content)
                        )
                    }
                    // Set only after the 10 second check, so the flag blocks further notifications
                    // only once one has actually been posted.
                    lostNotificationPosted = true
                } else {
                    logger.trace("connection lost and quickly re-gained, silent notification not sent.")
                }
            }
        }
    }

    /**
     * Written by locationCallback and read by buildMqttLog, both under synchronized(logger); it is
     * null until the first fix arrives.
     */
    private var lastLocation: Location? = null

    /**
     * Runs on every start; each call to setListener sets the listener again rather than adding
     * another.
     */
    private fun registerNetworkListener() {
        connectionUtils.setListener {
            // Passes the new connection flag and connectionUtils.connectionState to the shared
            // logger manager, if one exists.
            loggerManager?.setConnectionState(
                it,
                connectionUtils.connectionState
            )

            // A regained connection shows the gained notification at once, while a lost one goes
            // through the delayed check.
            if (it) {
                newCarSeatNotificationRemoteManager.showStatusNotification(
                    200,
                    CoreApplicationContext.getAppContext().getString(R.string.informative_notification_connection_gained_title),
                    CoreApplicationContext.getAppContext().getString(R.string.informative_notification_connection_gained_content)
                )
            } else {
                tryPostSilentLostNotification()
            }
        }
    }

    /**
     * Builds one log snapshot from the DTO, saved user and device ids, phone battery and mobile
     * data, app and notification state, and the last known location.
     */
    private fun buildMqttLog(
        macAddressDTO: BabyPadConnectDto,
        logType: LogType,
        eventType: LogEventType,
    ): MqttLogModel {
        this.let {
            return MqttLogModel().apply {
                // The id is the SHA-1 hex of the current millis joined with the user id and trip
                // id, so logs for the same trip differ by the time of the call.
                this.id = StringUtils.sha1Hex((System.currentTimeMillis()).toString() +
                        PreferencesManager.getSavedUserId() + macAddressDTO.tripId)
                this.deviceId = PreferencesManager.getSavedDeviceId()
                this.userId = PreferencesManager.getSavedUserId()?.toLong()
                this.timestamp = System.currentTimeMillis()
                this.kitId = macAddressDTO.kitId
                this.tripID = macAddressDTO.tripId
                this.type = logType.getValue()
                this.logType = logType
                this.eType = eventType.getValue()
                this.logEventType = eventType
                this.macAddress = macAddressDTO.macAddress
                // Any status other than DISCONNECT, CONNECT included, is written as "c".
                this.status =
                    if (macAddressDTO.currentStatus == BabyPadConnectionStatus.DISCONNECT) "d" else "c"
                this.smartphone = Smartphone(
                    SmartphoneUtils.getBatteryLevel(context),
                    if (SmartphoneUtils.isMobileDataEnabled(context)) "a" else "d",
                    macAddressDTO.rssi
                )
                this.app = App(
                    if (CoreApplicationContext.isEnabled()) "b" else "f",
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                )
                // A null pad battery level is written as 0, and baby presence as 1 or 0.
                this.seat = Seat(
                    macAddressDTO.batteryLevel ?: 0,
                    if (macAddressDTO.babyPresence) 1 else 0,
                    macAddressDTO.firmwareVersion,
                    macAddressDTO.macAddress
                )
                // Location is left unset when no fix has arrived yet.
                synchronized(logger) {
                    lastLocation?.let { location ->
                        this.location =
                            sysdata.it.kitseggiolino.repository.model.Location(
                                location.longitude,
                                location.latitude,
                                location.time
                            )
                    }
                }
            }
        }
    }

    /**
     * Builds an ALARM log with DISCONNECTION and records it in mqttLogs before sending, so
     * remoteStartAlarm and remoteStopAlarm can find it by kit id.
     */
    private fun sendAlarmLog(macAddressDTO: BabyPadConnectDto) {
        try {
            val alarmLog = buildMqttLog(
                macAddressDTO,
                LogType.ALARM,
                LogEventType.DISCONNECTION
            ).also {
                synchronized(mqttLogs) { mqttLogs.add(it) }
            }

            // The log goes both to enqueueLog and to sendLog; an exception thrown by either is
            // logged and reported but leaves the entry in mqttLogs.
            carSeatLogManager.enqueueLog(alarmLog)
            carSeatLogManager.sendLog(alarmLog)
        } catch (e: Throwable) {
            logger.error("Send log to topic errors", e)
            eventsReporter.logError(e)
        }
    }

    private fun sendConnectLog(macAddressDTO: BabyPadConnectDto) {
        try {
            carSeatLogManager.sendLog(
                buildMqttLog(
                    macAddressDTO,
                    LogType.LOG,
                    LogEventType.CONNECTION
                )
            )
        } catch (e: Throwable) {
            logger.error("Send log to topic error", e)
            eventsReporter.logError(e)
        }
    }

    /**
     * The STOP_ALARM log goes to alarmRepo as a one-item batch first; if that throws, sendLog is
     * skipped.
     */
    private fun sendStopAlarmLog(macAddressDTO: BabyPadConnectDto) {
        try {
            val stopLog = buildMqttLog(
                macAddressDTO,
                LogType.STOP_ALARM,
                LogEventType.DISCONNECTION
            )

            alarmRepo.sendLogBatch(listOf(stopLog))

            carSeatLogManager.sendLog(stopLog)
        } catch (e: Throwable) {
            logger.error("userStopAlarm: stop alarm error", e)
            eventsReporter.logError(e)
        }
    }

    /**
     * Returns the oldest stored log for the DTO's kit id, or null if none; with timestamps 100 and
     * 200 for one kit, the 100 entry is returned.
     */
    private fun findDisconnectedMqttLog(macAddressDTO: BabyPadConnectDto): MqttLogModel? {
        return synchronized(mqttLogs) {
            mqttLogs
                .filter { it.kitId == macAddressDTO.kitId }
                .sortedBy { it.timestamp }
                .firstOrNull()
        }
    }

    /**
     * Removes only that oldest match, so a kit with two stored alarm logs needs two stop calls to
     * clear both.
     */
    private fun removeMqttLog(macAddressDTO: BabyPadConnectDto) {
        val log = findDisconnectedMqttLog(macAddressDTO)
        log?.let {
            synchronized(mqttLogs) { mqttLogs.remove(it) }
        }
    }

    /**
     * Sends feedback only when an alarm log for the kit is stored; otherwise the call does
     * nothing.
     */
    override fun remoteStartAlarm(babyPadConnectDto: BabyPadConnectDto) {
        val log = findDisconnectedMqttLog(babyPadConnectDto)
        if (log != null) {
            alarmRepo.sendAlarmFeedback(log)
        }
    }

    /**
     * Drops the stored alarm log without sending anything.
     */
    override fun remoteStopAlarm(babyPadConnectDto: BabyPadConnectDto) {
        removeMqttLog(babyPadConnectDto)
    }

    /**
     * Builds and sends the alarm log on the executor so the calling thread is not blocked.
     */
    override fun onBabyPadConnected(babyPadConnectDto: BabyPadConnectDto) {
        executor.execute { sendAlarmLog(babyPadConnectDto) }
    }

    /**
     * Sends a CONNECTION status log on the executor.
     */
    override fun onBabyPadReady(babyPadConnectDto: BabyPadConnectDto) {
        executor.execute { sendConnectLog(babyPadConnectDto) }
    }

    /**
     * Runs on the calling thread. It clears all stored alarm logs first, so any remote start that
     * arrives later finds nothing, then queues a stop-alarm log for each pad with a kit id.
     */
    override fun onBabyPadsDisconnected(babyPadDisconnectDtoList: Collection<BabyPadConnectDto>) {
        logger.warn("userStopAlarm")
        synchronized(mqttLogs) { mqttLogs.clear() }
        babyPadDisconnectDtoList.forEach {
            // Pads without a kit id get no stop log; the gap is logged and reported as an error
            // instead.
            if (it.hasKitId()) {
                logger.info("userStopAlarm: sendLogToTopic STOP ALARM")
                executor.execute { sendStopAlarmLog(it) }
            } else {
                logger.error("userStopAlarm: user stop alarm but not has kitId")
                eventsReporter.logError(Exception("userStopAlarm: user stop alarm but not has kitId"))
            }
        }
    }

    /**
     * Any status change is sent as a DISCONNECTION status log, whatever the new status is.
     */
    override fun onBabyPadStatusChanged(babyPadConnectDto: BabyPadConnectDto) {
        executor.execute {
            sendDisconnectLog(babyPadConnectDto)
        }
    }

    /**
     * Like the other send helpers, it catches any Throwable so a failed send never escapes onto
     * the executor thread.
     */
    private fun sendDisconnectLog(babyPadConnectDto: BabyPadConnectDto) {
        try {
            carSeatLogManager.sendLog(
                buildMqttLog(
                    babyPadConnectDto,
                    LogType.LOG,
                    LogEventType.DISCONNECTION
                ))
        } catch (e: Throwable) {
            logger.error("Send log to topic error", e)
            eventsReporter.logError(e)
        }
    }

    companion object
}
