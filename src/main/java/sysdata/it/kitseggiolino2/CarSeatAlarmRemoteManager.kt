/*
 * Runs the phone-side car-seat alarm. Remote start and stop calls, pad disconnects and user events
 * update a map of active alarms keyed by pad MAC address. Only the first alarm added, or the last
 * one removed, turns the alarm screen and sound on or off. Sound work is posted to the main looper
 * and runs under a lock on the manager itself, while the alarm map has its own lock. Starting
 * raises the alarm stream volume, takes audio focus, loops a sound and begins a repeating
 * vibration; stopping undoes each of these. Screen changes go either through an intent to
 * AlarmActivity or, when CoreApplicationContext.isEnabled() is false, through reordering the
 * current KitScreen to the front with the alarm extras.
 */
package sysdata.it.kitseggiolino2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import sysdata.it.androidarchitecture.AndroidArchitectureContext
import sysdata.it.core.CoreApplicationContext
import sysdata.it.core.utils.DeviceUtils
import sysdata.it.kitbase.ui.activity.KitScreen
import sysdata.it.kitseggiolino.R
import sysdata.it.kitseggiolino.analytics.EventsReporter
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto
import sysdata.it.kitseggiolino2.ui.activity.AlarmActivity
import sysdata.it.logger.BaseLogger
import sysdata.it.logger.BaseLoggerFactory
import sysdata.it.logger.BaseLoggerManager
import sysdata.it.logger.LoggerManager
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * The context supplies the system services and the sound resource. Every anomaly is sent to the
 * events reporter as an exception object rather than thrown.
 */
class CarSeatAlarmRemoteManager(private val context: Context, private val eventsReporter: EventsReporter) :
    BabyPadEventListener, UserEventListener, RemoteAlarm {
    private val logger: BaseLogger = BaseLoggerFactory.forClass(CarSeatAlarmRemoteManager::class.java)

    private val loggerManager: LoggerManager? = BaseLoggerManager.getInstance()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both key and value are the pad MAC address. Whether the map is empty decides if an alarm is
     * running, and every access happens inside synchronized(activeAlarms).
     */
    private val activeAlarms = HashMap<String, String>()
    /**
     * Alarm-stream volume saved before the first raise; null means there is nothing to restore. It
     * is only set while null, so a second start before a stop keeps the original level.
     */
    private var previousVolume: Int? = null
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val disposables = CompositeDisposable()
    private val streamType = AudioManager.STREAM_ALARM
    private var soundPool: SoundPool? = null
    /**
     * The vibrator is picked by API level, and the non-null assertion throws during construction
     * if the service lookup gives null.
     */
    private var vibrator: Vibrator =
        (if (DeviceUtils.isAndroid12OrLater()) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        })!!
    /**
     * Kept so the stop path can abandon the same focus request that the start path made.
     */
    private var audioFocusRequest: AudioFocusRequestCompat? = null

    override fun remoteStartAlarm(babyPadConnectDto: BabyPadConnectDto) {
        synchronized(activeAlarms) {
            // Emptiness is checked before inserting, so only the first active pad starts the
            // screen and sound; later pads are just recorded.
            if (activeAlarms.isEmpty()) {
                startAlarmActivity()
                postStartAlarmSound()
            }

            // A duplicate MAC is reported and the map is left as it was; because emptiness was
            // checked first, a duplicate never starts the alarm again.
            if (activeAlarms[babyPadConnectDto.macAddress] != null) {
                val msg =
                    "The list already contains an alarm for ${babyPadConnectDto.macAddress}, even if it shouldn't"
                logger.info(msg)
                eventsReporter.logError(Exception("È già presente un allarme in lista per ${babyPadConnectDto.macAddress} anche se non dovrebbe"))
            } else {
                activeAlarms[babyPadConnectDto.macAddress] = babyPadConnectDto.macAddress
            }
        }
    }

    override fun remoteStopAlarm(babyPadConnectDto: BabyPadConnectDto) {
        removeAlarm(babyPadConnectDto)
    }

    override fun onBabyPadsDisconnected(babyPadDisconnectDtoList: Collection<BabyPadConnectDto>) {
        synchronized(activeAlarms) {
            // Clears the map and sends both stop requests every time, even when no alarm was
            // active.
            activeAlarms.clear()
            stopAlarmActivity()
            postStopAlarmSound()
        }
    }

    override fun onUserEvent() {
        synchronized(activeAlarms) {
            // Unlike the disconnect path, the stop requests are sent only if something was active;
            // the map is cleared either way.
            if (activeAlarms.isNotEmpty()) {
                stopAlarmActivity()
                postStopAlarmSound()
            }
            activeAlarms.clear()
        }
    }

    private fun postStartAlarmSound() {
        // Posting moves the audio work onto the main thread and out of the activeAlarms lock; the
        // lock on this orders it against the stop work.
        handler.post { startAlarmSoundLocked() }
    }

    private fun startAlarmSoundLocked() {
        synchronized(this) {
            // Lower volume while a call is in progress
            var volume = 1f
            // With no AudioManager, focus and volume are skipped, but the sound and vibration
            // still start.
            if (audioManager != null) {
                if (audioManager!!.mode == AudioManager.MODE_IN_CALL) {
                    volume = 0.2f
                }

                val audioAttributes = AudioAttributesCompat.Builder()
                    .setUsage(AudioAttributesCompat.USAGE_ALARM)
                    .setLegacyStreamType(streamType)
                    .build()
                audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(::onAudioFocusChanged)
                    .build()
                AudioManagerCompat.requestAudioFocus(audioManager!!, audioFocusRequest!!)
                // Saved only once per alarm, so that stopping restores the user's own level and
                // not one this code set.
                if (previousVolume == null) {
                    previousVolume = audioManager!!.getStreamVolume(streamType)
                }
                val maxValueRetgivenByAudioManager =
                    AudioManagerCompat.getStreamMaxVolume(audioManager!!, streamType)
                val minValueRetgivenByAudioManager =
                    AudioManagerCompat.getStreamMinVolume(audioManager!!, streamType)
                logger.debug("Stream volume max=$maxValueRetgivenByAudioManager min=$minValueRetgivenByAudioManager")
                if (audioManager!!.isVolumeFixed) {
                    eventsReporter.logError(UnsupportedOperationException("Audio manager have volume fixed"))
                } else {
                    // Target is max times the factor, but never below min + 1. With max 7, min 0
                    // and a call in progress: 7 * 0.2 = 1.4, which stays 1.4 and truncates to 1.
                    // With max 7 and min 1: 1.4 is raised to 2.0, giving 2. Outside a call the
                    // result is max.
                    audioManager!!.setStreamVolume(
                        streamType,
                        (maxValueRetgivenByAudioManager * volume)
                            .coerceAtLeast(minValueRetgivenByAudioManager + 1.0f)
                            .toInt(), 0
                    )
                }
            }
            val audioAttributes2 = AudioAttributes.Builder()
                .setUsage(AudioAttributesCompat.USAGE_ALARM)
                .setLegacyStreamType(streamType)
                .build()
            // A new pool is built on every start and holds one stream; the stop path releases it.
            soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes2)
                .setMaxStreams(1)
                .build()
            // Loading is asynchronous, so playback starts from the load callback, which carries
            // the volume factor chosen above.
            soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
                onSoundLoaded(volume, soundPool, sampleId, status)
            }
            soundPool?.load(context, R.raw.alarm_baby, 1)

            // The same 100 ms is used both as the vibration period and as the length of each
            // pulse.
            startVibrating(100L)
            loggerManager?.setAlarmState(true)
        }
    }

    private fun onSoundLoaded(volume: Float, soundPool: SoundPool, sampleId: Int, status: Int) {
        // SoundPool reports a successful load with status 0.
        if (status == 0) {
            // Loop -1 repeats the sample until the pool is paused or released, and the highest
            // priority is used. A returned stream ID of 0 means playback failed.
            val soundId = soundPool.play(sampleId, volume, volume, Int.MAX_VALUE, -1, 1f)
            if (soundId == 0) {
                logger.info("SoundPool can't reproduce the alarm sound")
                eventsReporter.logError(RuntimeException("SoundPool can't reproduce the alarm sound"))
            }
        } else {
            logger.info("SoundPool can't load alarm track sound")
            eventsReporter.logError(RuntimeException("SoundPool can't load alarm track sound"))
        }
    }

    private fun postStopAlarmSound() {
        handler.post { stopAlarmSoundLocked() }
    }

    private fun stopAlarmSoundLocked() {
        synchronized(this) {
            // Pauses the active stream before the pool is released.
            soundPool?.autoPause()
            soundPool?.release()
            audioManager?.let { audioManager ->
                audioFocusRequest?.let {
                    AudioManagerCompat.abandonAudioFocusRequest(audioManager, it)
                }
                // The saved level is restored and then cleared, so the next start reads a fresh
                // value.
                previousVolume?.let {
                    audioManager.setStreamVolume(streamType, it, 0)
                    previousVolume = null
                }
            }
            // Disposes the vibration interval. Because clear() is used rather than dispose(), the
            // container stays usable for the next start.
            disposables.clear()
            loggerManager?.setAlarmState(false)
        }
    }

    private fun removeAlarm(babyPadConnectDto: BabyPadConnectDto) {
        synchronized(activeAlarms) {
            // remove gives null for a MAC that is not active, so such a stop is ignored. The alarm
            // stops only when the last pad is removed.
            if (activeAlarms.remove(babyPadConnectDto.macAddress) != null) {
                if (activeAlarms.isEmpty()) {
                    stopAlarmActivity()
                    postStopAlarmSound()
                }
            }
        }
    }

    private fun startVibrating(initialDelayMilliseconds: Long) {
        // interval first fires after the delay and then every delay period. Each tick sends one
        // pulse of the same length, so with 100 the phone vibrates 100 ms every 100 ms.
        disposables.add(
            Observable.interval(initialDelayMilliseconds, TimeUnit.MILLISECONDS)
                .doOnNext {
                    vibrateOnce(initialDelayMilliseconds)
                }.doOnError { error ->
                    logger.error("startVibrating: ", error)
                }
                .repeat()
                .subscribe()
        )
    }

    private fun vibrateOnce(vibrationDurationMilliseconds: Long) {
        // Errors are caught here, so one failed pulse is logged and does not end the interval.
        try {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    vibrationDurationMilliseconds,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } catch (t: Throwable) {
            logger.error("vibrate", t)
        }
    }

    override fun onBabyPadReady(babyPadConnectDto: BabyPadConnectDto) {
        // nothing to do
    }

    override fun onBabyPadStatusChanged(babyPadConnectDto: BabyPadConnectDto) {
        // nothing to do
    }

    override fun onBabyPadConnected(babyPadConnectDto: BabyPadConnectDto) {
        // nothing to do
    }

    private fun startAlarmActivity() {
        val powerManager =
            CoreApplicationContext.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager != null) {
            // With the screen off, a wake lock that turns the screen on is acquired with a
            // 10-second timeout, so it releases itself.
            if (!powerManager.isInteractive) {
                @Suppress("DEPRECATION")
                powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK
                            or PowerManager.ACQUIRE_CAUSES_WAKEUP
                            or PowerManager.ON_AFTER_RELEASE,
                    "seggiolino:NotificationLock"
                ).acquire(10_000)
            }
        }
        val appEnabled = CoreApplicationContext.isEnabled()
        val currentActivity = AndroidArchitectureContext.getInstance().getCurrentActivity()
        var context: Context? = currentActivity
        // When isEnabled() is false, the alarm is routed through the current activity on the main
        // thread; otherwise AlarmActivity is started directly.
        if (!appEnabled) {
            Handler(Looper.getMainLooper()).post {
                startAlarmOnActivity(currentActivity)
            }
        } else {
            logger.debug("start alarm activity")
            if (context == null) {
                context = CoreApplicationContext.getAppContext()
            }
            // Falls back to the application context when there is no current activity.
            // FLAG_ACTIVITY_NEW_TASK allows a start from a context that is not an activity.
            context!!.startActivity(
                Intent(
                    context,
                    AlarmActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(AlarmActivity.startAlarmExtra, true)
                }
            )
        }
    }

    private fun startAlarmOnActivity(currentActivity: Activity?) {
        // The KitScreen relaunches its own class with REORDER_TO_FRONT, so the existing instance
        // comes forward and receives the extras. Any other activity gets no alarm, and the case is
        // reported.
        if (currentActivity is KitScreen) {
            logger.debug("start alarm intent")
            currentActivity.startActivity(
                Intent(
                    currentActivity,
                    currentActivity::class.java
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("SeatAssociation", true)
                    putExtra(AlarmActivity.startAlarmExtra, true)
                }
            )
        } else {
            logger.warn("start an alarm, app is in foreground but the activity is not KitScreen")
            eventsReporter.logError(Exception("start an alarm, app is in foreground but the activity is not KitScreen"))
        }
    }

    private fun stopAlarmActivity() {
        val powerManager =
            CoreApplicationContext.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager != null) {
            // Same screen wake-up as on start, so the stop request reaches a screen that is turned
            // on.
            if (!powerManager.isInteractive) {
                @Suppress("DEPRECATION")
                powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK
                            or PowerManager.ACQUIRE_CAUSES_WAKEUP
                            or PowerManager.ON_AFTER_RELEASE,
                    "seggiolino:NotificationLock"
                ).acquire(10_000)
            }
        }
        val appEnabled = CoreApplicationContext.isEnabled()
        val currentActivity = AndroidArchitectureContext.getInstance().getCurrentActivity()
        var context: Context? = currentActivity
        // Same routing rule as startAlarmActivity, but with the stop extra.
        if (!appEnabled) {
            Handler(Looper.getMainLooper()).post {
                stopAlarmOnActivity(currentActivity)
            }
        } else {
            logger.debug("stop alarm activity")
            if (context == null) {
                context = CoreApplicationContext.getAppContext()
            }
            context!!.startActivity(
                Intent(
                    context,
                    AlarmActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(AlarmActivity.stopAlarmExtra, true)
                }
            )
        }
    }

    private fun stopAlarmOnActivity(currentActivity: Activity?) {
        // A KitScreen is reordered to the front with the stop extra, and an AlarmActivity gets a
        // new-task intent to itself. Any other activity gets nothing, and the case is reported.
        if (currentActivity is KitScreen) {
            logger.debug("stop alarm intent")
            currentActivity.startActivity(
                Intent(
                    currentActivity,
                    currentActivity::class.java
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("SeatAssociation", true)
                    putExtra(AlarmActivity.stopAlarmExtra, true)
                }
            )
        } else if (currentActivity is AlarmActivity) {
            logger.debug("stop alarm activity")
            var context: Context? = currentActivity
            if (context == null) {
                context = CoreApplicationContext.getAppContext()
            }
            context!!.startActivity(
                Intent(
                    context,
                    AlarmActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(AlarmActivity.stopAlarmExtra, true)
                }
            )
        } else {
            val msg = "stop an alarm, app is in foreground but the activity is neither KitScreen nor AlarmActivity"
            logger.warn(msg)
            eventsReporter.logError(Exception(msg))
        }
    }

    /**
     * Focus changes are only logged, so the alarm keeps sounding after focus is lost.
     */
    private fun onAudioFocusChanged(focusChange: Int) {
        logger.debug("OnAudioFocusChangeListener focusChange=$focusChange")
    }
}
