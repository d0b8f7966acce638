/*
 * One log record published over MQTT, built through setters and serialized by Gson with short
 * keys, some of them nested objects such as Seat, Vehicle, Location, App and Smartphone. Fields
 * tagged ExcludeSerialization carry no SerializedName and hold local bookkeeping: the logType and
 * logEventType enums, the sentToCP and sentToBE delivery flags, the MAC address and vid. The wire
 * strings typ and etyp are separate fields, so setting an enum does not change what is serialized.
 * isRetryable reads only the two enums.
 */
package sysdata.it.kitseggiolino.repository.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.core.utils.ExcludeSerialization;

/**
 * Model containing Mqtt Log informations.
 */
@Keep
public class MqttLogModel {

    /**
     * toString returns the short code, so concatenating LogType.STOP_ALARM into a string yields sa
     * rather than the constant name.
     */
    public enum LogType {
        ALARM("a"),
        STOP_ALARM("sa"),
        LOG("l");

        private String value;

        LogType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * NONE maps to the empty string, so concatenation or getValue on it produces an empty code.
     */
    public enum LogEventType {
        NONE(""),
        CONNECTION("c"),
        DISCONNECTION("d"),
        BLUETOOTH_OFF("btOff");

        private String value;

        LogEventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    @SerializedName("id")
    private String id;

    /**
     * Read by isRetryable; it has no key of its own, and the serialized type lives in the type
     * field.
     */
    @ExcludeSerialization
    private LogType logType;

    @ExcludeSerialization
    private LogEventType logEventType;

    @SerializedName("typ")
    private String type;

    @SerializedName("s")
    private String status;

    /**
     * Delivery flags tracked per destination; as plain booleans, a new record starts with both
     * false.
     */
    @ExcludeSerialization
    private boolean sentToCP;

    @ExcludeSerialization
    private boolean sentToBE;

    @SerializedName("dID")
    private String deviceId;

    @SerializedName("st")
    private Seat seat;

    @SerializedName("vh")
    private Vehicle vehicle;

    @SerializedName("l")
    private Location location;

    @SerializedName("app")
    private App app;

    @SerializedName("sp")
    private Smartphone smartphone;

    @SerializedName("kID")
    private Long kitId;

    @SerializedName("tID")
    private Long tripID;

    @SerializedName("uID")
    private Long userId;

    /**
     * Set independently of logEventType; nothing here derives one from the other.
     */
    @SerializedName("etyp")
    private String eType;

    @SerializedName("e")
    private String environment;

    @SerializedName("t")
    private Long timestamp;

    @ExcludeSerialization
    private String macAddress;

    /**
     * Primitive, so it stays 0 until setVid is called, unlike the nullable Long ids above.
     */
    @ExcludeSerialization
    private long vid;

    /**
     * Picks the environment code at construction; preprod is checked first, so if both preprod and
     * dev-test were true the result is c, and any other case gives p. setEnvironment can override
     * it afterwards.
     */
    public MqttLogModel() {
        if (AndroidArchitectureContext.isPreprod()) {
            environment = "c";
        } else {
            if (AndroidArchitectureContext.isDevTest()) {
                environment = "t";
            } else {
                environment = "p";
            }
        }
    }

    public App getApp() {
        return app;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEType() {
        return eType;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getId() {
        return id;
    }

    public Long getKitId() {
        return kitId;
    }

    public Location getLocation() {
        return location;
    }

    public LogEventType getLogEventType() {
        return logEventType;
    }

    public LogType getLogType() {
        return logType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public Seat getSeat() {
        return seat;
    }

    public Smartphone getSmartphone() {
        return smartphone;
    }

    public String getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Long getTripID() {
        return tripID;
    }

    public String getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public long getVid() {
        return vid;
    }

    /**
     * True for either alarm type or a connection event, whatever the other enum holds; e.g. LOG
     * with CONNECTION is retryable, LOG with DISCONNECTION is not, and both enums null gives
     * false.
     */
    public boolean isRetryable() {
        return logType == LogType.ALARM || logType == LogType.STOP_ALARM || logEventType == LogEventType.CONNECTION;
    }

    public boolean isSentToBE() {
        return sentToBE;
    }

    public boolean isSentToCP() {
        return sentToCP;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEType(String eType) {
        this.eType = eType;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKitId(Long kitId) {
        this.kitId = kitId;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLogEventType(LogEventType logEventType) {
        this.logEventType = logEventType;
    }

    public void setLogType(LogType logType) {
        this.logType = logType;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSeat(Seat seat) {
        this.seat = seat;
    }

    public void setSentToBE(boolean sentToBE) {
        this.sentToBE = sentToBE;
    }

    public void setSentToCP(boolean sentToCP) {
        this.sentToCP = sentToCP;
    }

    public void setSmartphone(Smartphone smartphone) {
        this.smartphone = smartphone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTripID(Long tripID) {
        this.tripID = tripID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    /**
     * Prints only id, kitId, seat, tripID and userId; location, device and status fields are left
     * out.
     */
    @Override
    public String toString() {
        return "MqttLogModel{" +
                "id='" + id + '\'' +
                ", kitId=" + kitId +
                ", seat=" + seat +
                ", tripID=" + tripID +
                ", userId=" + userId +
                '}';
    }
}
