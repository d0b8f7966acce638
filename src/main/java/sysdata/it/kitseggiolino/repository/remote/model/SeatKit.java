/*
 * Models a seat kit as the server describes it: names and codes, cloud plug credentials, owner,
 * firmware, service type, terminal status, activation status, color, creation date and current
 * vehicle, filled by Gson from the keys shown. Two values sit outside that key mapping:
 * localVersion, which Gson skips because it is transient, and kitIndex, which has no key
 * annotation. The nested TerminalStatus enum converts between wire strings, numeric ids and
 * labels. The Fields enum lists dotted property names and looks them up from their text.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.Owner;

public class SeatKit {

    @SerializedName("kitName")
    private String kitName = null;

    @SerializedName("telematicIdentifier")
    private String telematicIdentifier = null;

    @SerializedName("seatCode")
    private String seatCode = null;

    @SerializedName("kitType")
    private String kitType = null;

    /**
     * Gson reads a byte[] as a JSON array of numbers, not as a string; getPlugId and setPlugId use
     * a shorter name for this field.
     */
    @SerializedName("cloudplug_plugId")
    private byte[] cloudplugPlugId = null;

    @SerializedName("cloudplug_authPass")
    private byte[] cloudplugAuthPass = null;

    @SerializedName("owner")
    private Owner owner = null;

    @SerializedName("iotFirmware")
    private IotFirmware iotFirmware = null;

    @SerializedName("unreadNotifications")
    private Integer unreadNotifications;

    @SerializedName("serviceType")
    private ServiceType serviceType = null;

    @SerializedName("terminalStatus")
    private TerminalStatus terminalStatus = null;

    @SerializedName("activationStatus")
    private String activationStatus = null;

    @SerializedName("color")
    private String color = null;

    @SerializedName("creationDate")
    private Long creationDate;

    @SerializedName("currentVehicle")
    private CurrentVehicle currentVehicle = null;

    /**
     * transient keeps this value out of Gson serialization and deserialization, so it changes only
     * through setLocalVersion and reads 0 on a freshly parsed kit.
     */
    private transient int localVersion;
    /**
     * This field has no key annotation, so Gson maps it by field name under whatever naming policy
     * it is configured with; setKitIndex also sets it directly.
     */
    private int kitIndex;

    public byte[] getAuthPass() {
        return cloudplugAuthPass;
    }

    public byte[] getPlugId() {
        return cloudplugPlugId;
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public CurrentVehicle getCurrentVehicle() {
        return currentVehicle;
    }

    public int getLocalVersion() {
        return localVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SeatKit myDevice = (SeatKit) o;
        // Equality looks only at kit name, owner, telematic identifier, unread count and terminal
        // status, and hashCode hashes the same five, so a field added to one must be added to the
        // other.
        return Objects.equals(this.kitName, myDevice.kitName) &&
                Objects.equals(this.owner, myDevice.owner) &&
                Objects.equals(this.telematicIdentifier, myDevice.telematicIdentifier) &&
                Objects.equals(this.unreadNotifications, myDevice.unreadNotifications) &&
                Objects.equals(this.terminalStatus, myDevice.terminalStatus);
    }

    public IotFirmware getIotFirmware() {
        return iotFirmware;
    }

    public int getKitIndex() {
        return kitIndex;
    }

    public String getKitName() {
        return kitName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(kitName, owner, telematicIdentifier, unreadNotifications, terminalStatus);
    }

    public String getKitType() {
        return kitType;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getTelematicIdentifier() {
        return telematicIdentifier;
    }

    public TerminalStatus getTerminalStatus() {
        return terminalStatus;
    }

    public Integer getUnreadNotifications() {
        return unreadNotifications;
    }

    public void setActivationStatus(String activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setAuthPass(byte[] authPass) {
        this.cloudplugAuthPass = authPass;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setPlugId(byte[] plugId) {
        this.cloudplugPlugId = plugId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setCurrentVehicle(CurrentVehicle currentVehicle) {
        this.currentVehicle = currentVehicle;
    }

    public void setLocalVersion(int localVersion) {
        this.localVersion = localVersion;
    }

    public void setIotFirmware(IotFirmware iotFirmware) {
        this.iotFirmware = iotFirmware;
    }

    public void setKitIndex(int i) {
        kitIndex = i;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    public void setKitType(String kitType) {
        this.kitType = kitType;
    }

    public void setTelematicIdentifier(String telematicIdentifier) {
        this.telematicIdentifier = telematicIdentifier;
    }

    public void setTerminalStatus(TerminalStatus terminalStatus) {
        this.terminalStatus = terminalStatus;
    }

    public void setUnreadNotifications(Integer unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }

    public enum TerminalStatus {

        @SerializedName("active")
        ACTIVE("active", -1, 0),
        @SerializedName("theft")
        UNCOMPLETED_ASSOCIATION("theft", -1, 1),
        @SerializedName("btOff")
        BT_OFF("btOff", -1, 2);

        /**
         * The static block fills this map once from every constant's id, which makes fromId a
         * single lookup: ids 0, 1 and 2 give ACTIVE, UNCOMPLETED_ASSOCIATION and BT_OFF.
         */
        private static final Map<Integer, TerminalStatus> lookup = new HashMap<>();

        static {
            for (TerminalStatus s : TerminalStatus.values()) {
                lookup.put(s.getId(), s);
            }
        }

        private final String value;
        private final int stringResource;
        private final int id;

        TerminalStatus(final String value, final int stringResource, int id) {
            this.value = value;
            this.stringResource = stringResource;
            this.id = id;
        }

        /**
         * Returns null for any id not in the map, such as 3 or -1, so callers must handle null.
         */
        public static TerminalStatus fromId(int id) {
            return lookup.get(id);
        }

        public int getId() {
            return id;
        }

        /**
         * A stringResource of -1 means no label, so null is returned without touching the
         * application context; any other value is resolved as a string resource through that
         * context.
         */
        public String getLabel() {
            return stringResource != -1 ? CoreApplicationContext.getAppContext().getString(stringResource) : null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Enum representing all possible Seat fields.
     */
    public static enum Fields {
        /**
         * Dotted values name nested properties; for example currentVehicle.id pairs SeatKit's
         * currentVehicle key with CurrentVehicle's id field.
         */
        NAME("name"),
        ACTIVATION_STATUS("activationStatus"),
        COLOR("color"),
        SEAT_CODE("seatCode"),
        CREATION_DATE("creationDate"),
        CURRENT_VEHICLE_ID("currentVehicle.id"),
        CURRENT_VEHICLE_DESCRIPTION("currentVehicle.description"),
        IOT_FIRMWARE_CURRENT_VERSION("iotFirmware.currentVersion"),
        IOT_FIRMWARE_LAST_VERSION("iotFirmware.lastVersion"),
        IOT_FIRMWARE_LAST_UPDATE("iotFirmware.lastUpdate"),
        SERVICE_TYPE_TYPE("serviceType.type"),
        SERVICE_TYPE_EXPIRATION_DATE("serviceType.expirationDate"),
        OWNER_ID("owner.id"),
        OWNER_FIRSTNAME("owner.firstName"),
        OWNER_LASTNAME("owner.lastName"),
        UNREAD_NOTIFICATIONS("events.unreadNotifications");

        private final String value;

        private Fields(String value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose value matches
         * exactly, case included; unknown text or null throws IllegalArgumentException, so "color"
         * gives COLOR but "Color" throws.
         */
        public static Fields fromValue(String value) {
            for (Fields o : values()) {
                if (o.getValue().equals(value)) {
                    return o;
                }
            }

            throw new IllegalArgumentException("Unknown field value: " + value);
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the raw value, so logging shows strings such as "owner.firstName", which
         * fromValue maps back to the same constant.
         */
        @Override
        public String toString() {
            return value;
        }
    }

}
