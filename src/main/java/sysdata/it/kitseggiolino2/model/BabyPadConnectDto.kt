/*
 * Holds the live state of one BabyPad connection, identified by its MAC address, with mutable
 * fields for status, kit, battery, presence, signal, firmware and update progress that callers
 * change in place. Equality and hashing use only the MAC address, so hash-based collections treat
 * two records for the same device as one entry even when their other fields differ. The has*
 * checks treat -1 as absent, and null as well for battery. toServiceModel copies the current
 * fields onto a service-layer model. tripId defaults to the creation time in milliseconds.
 */
package sysdata.it.kitseggiolino2.model

import alfa.infinmedia.com.babypad.BlueTooth.BabyPadDevice
import sysdata.it.kitseggiolino.service.model.BabyPadConnectDtoServiceModel

/**
 * Data Transfer Object containing the models and business logic to support a connection with a BabyPad
 */
data class BabyPadConnectDto @JvmOverloads constructor(
    val macAddress: String,
    val babyPadDevice: BabyPadDevice,
    var currentStatus: BabyPadConnectionStatus = BabyPadConnectionStatus.DISCONNECT,
    var kitId: Long = -1,
    val seatName: String,
    val tripId: Long = System.currentTimeMillis(),
    var batteryLevel: Int? = null,
    var babyPresence: Boolean = false,
    var rssi: Int = -1,
    var firmwareVersion: String = "",
    var updatePercentage: Int = 0
) {

    /**
     * Equality is based on the MAC address only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val model = other as BabyPadConnectDto
        // Status, battery and the other mutable fields are ignored here, which keeps equals
        // consistent with hashCode.
        return macAddress == model.macAddress
    }

    override fun hashCode(): Int {
        return macAddress.hashCode()
    }

    override fun toString(): String {
        return "BabyPadConnectDto(macAddress=$macAddress, babyPadDevice=$babyPadDevice, currentStatus=$currentStatus, kitId=$kitId, seatName=$seatName, tripId=$tripId, batteryLevel=$batteryLevel, babyPresence=$babyPresence, rssi=$rssi, firmwareVersion=$firmwareVersion, updatePercentage=$updatePercentage)"
    }

    fun hasBatteryLevel(): Boolean {
        // Both null and -1 mean no reading, while 0 counts as a real reading.
        return batteryLevel != null && batteryLevel != -1
    }

    fun hasKitId(): Boolean {
        // The default -1 means no kit is assigned, while 0 counts as assigned.
        return kitId != -1L
    }

    fun hasKitAndBattery(): Boolean {
        return hasKitId() && hasBatteryLevel()
    }

    /**
     * Gathers all relevant data and map it onto a [BabyPadConnectDtoServiceModel]
     */
    fun toServiceModel(): BabyPadConnectDtoServiceModel {
        val model = BabyPadConnectDtoServiceModel(macAddress, seatName)

        // The enum is mapped by constant name, and valueOf throws IllegalArgumentException if the
        // service enum lacks a constant with the same name.
        model.currentStatus = BabyPadConnectDtoServiceModel.BabyPadConnectionStatus.valueOf(currentStatus.name)
        model.timestamp = kitId
        model.setDevice(babyPadDevice)
        model.setLastSeen(tripId)
        model.batteryLevel = batteryLevel?.toString() ?: null
        model.setBabyPresence(babyPresence)
        model.signalStrength = rssi
        model.firmwareVersion = firmwareVersion
        model.connectionCount = updatePercentage
        return model
    }

}
