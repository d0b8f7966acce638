/*
 * Fetches seat settings from the remote API, converts them to the database model, and stores them
 * both through the DAO and in an in-memory copy. Reads fall back from the in-memory copy to the
 * stored settings and then to a new default SeatSettingsDb, so callers get a non-null object.
 * loadSeatSettingsSync makes the network call on the calling thread. loadSeatSettingsAsync runs
 * the same load on the injected executor and passes any exception to the events reporter.
 */
package sysdata.it.kitseggiolino2.repository

import android.text.TextUtils
import sysdata.it.androidarchitecture.repository.Resource
import sysdata.it.androidarchitecture.repository.local.PreferencesManager
import sysdata.it.core.utils.GsonUtils
import sysdata.it.kitseggiolino.analytics.EventsReporter
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb
import sysdata.it.kitseggiolino.repository.remote.model.SeatSettingsWs
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi
import sysdata.it.logger.BaseLogger
import sysdata.it.logger.BaseLoggerFactory
import java.util.concurrent.Executor

class SeatSettingsRepo(
    private val seggiolinoApi: SeggiolinoPrivateApi,
    private val seatSettingsDao: SeatSettingsDao,
    private val executor: Executor,
    private val eventsReporter: EventsReporter
) {
    private val logger: BaseLogger = BaseLoggerFactory.forClass(SeatSettingsRepo::class.java)
    private var cachedSettings: SeatSettingsDb? = null
    private var lastFetchTime: Long = 0

    /**
     * The three optional fields are copied only when usable; otherwise the SeatSettingsDb defaults
     * remain.
     */
    private fun toDb(ws: SeatSettingsWs): SeatSettingsDb {
        val db = SeatSettingsDb()
        db.maxDelegates = ws.maxDelegates
        db.minBatteryUpgradeFirmware = ws.minBatteryUpgradeFirmware
        db.minBatteryNoService = ws.minBatteryNoService
        db.minBatteryGuaranteedService = ws.minBatteryGuaranteedService
        db.dataTrasmitFrequency = ws.dataTransmitFrequency
        db.maxObjectBatchMode = ws.maxObjectBatchMode

        ws.minBatteryLevelSeatWarning?.let { db.minBatterySeatLevelWarning = it }

        // A null or empty link keeps the default tutorial link.
        ws.tutorialLink?.takeIf { !TextUtils.isEmpty(it) }?.let { db.tutorialLink = it }

        db.tspMqttUrl = ws.tspMqttUrl
        db.tspMqttPort = ws.tspMqttPort
        db.tspMqttTopicDevice = ws.tspMqttTopicDevice
        db.tspMqttTopicService = ws.tspMqttTopicService

        // Only values above -1 are copied, so a -1 leaves the default alarm delay in place.
        if (ws.alarmDelay > -1) {
            db.alarmDelay = ws.alarmDelay
        }
        return db
    }

    fun getCachedOrDefaultSettings(): SeatSettingsDb {
        logger.trace("getCachedOrDefaultSeatSettings")
        // Precedence: the in-memory copy first, then the DAO row, then a freshly built default.
        return cachedSettings ?: seatSettingsDao.settings ?: SeatSettingsDb()
    }

    fun getSeatSettings(): SeatSettingsDb {
        logger.trace("getSeatSettings")
        // While no load has succeeded, each call retries the network synchronously, and on failure
        // it returns the stored or default settings.
        return if (cachedSettings == null) loadSeatSettingsSync() else getCachedOrDefaultSettings()
    }

    fun loadSeatSettingsAsync() {
        logger.trace("loadSeatSettingsAsync")
        executor.execute { refreshSafely() }
    }

    private fun refreshSafely() {
        try {
            loadSeatSettingsSync()
        } catch (e: Exception) {
            // Network errors are already turned into a failed Resource, so what reaches this
            // handler comes from the cast, the conversion or the DAO writes.
            eventsReporter.logError(e)
        }
    }

    fun loadSeatSettingsSync(): SeatSettingsDb {
        logger.trace("loadSeatSettingsSync")
        // Any exception from the call becomes a failed Resource, so network failures do not escape
        // this method.
        val resource: Resource<*> = try {
            GsonUtils.toResource(seggiolinoApi.getSeatSettings(PreferencesManager.getSavedUserId()).execute())
        } catch (e: Exception) {
            Resource.failedWithError<Any>("Error", e)
        }
        if (resource.status == Resource.Status.SUCCESS) {
            resource.data?.let {
                // This assumes the successful payload is a SeatSettingsWs; any other type throws
                // ClassCastException.
                val ws = it as SeatSettingsWs
                val db = toDb(ws)
                // The stored rows are deleted before the insert, so only the freshly fetched
                // settings remain.
                seatSettingsDao.deleteAll()
                seatSettingsDao.insertSettings(db)
                cachedSettings = db
                lastFetchTime = System.currentTimeMillis()
            }
        }
        // When the load fails, this returns the earlier in-memory copy, the stored row or a
        // default.
        return getCachedOrDefaultSettings()
    }
}
