/*
 * Body for registering a seat kit, filled in a single constructor call and serialized by Gson
 * under the keys shown.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PostSeatKitsRequest {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("iotFirmwareCurrentVersion")
    private String iotFirmwareCurrentVersion;
    @SerializedName("name")
    private String name;
    @SerializedName("seatCode")
    private String seatCode;

    /**
     * The second argument is stored under iotFirmwareCurrentVersion, so the JSON key differs from
     * the parameter name.
     */
    public PostSeatKitsRequest(String deviceId, String firmwareVersion, String name, String seatCode) {
        this.deviceId = deviceId;
        this.iotFirmwareCurrentVersion = firmwareVersion;
        this.name = name;
        this.seatCode = seatCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostSeatKitsRequest that = (PostSeatKitsRequest) o;
        // Equality and hashCode both use firmware version, name and seat code and leave deviceId
        // out, so two requests that differ only in device id compare equal.
        return Objects.equals(iotFirmwareCurrentVersion, that.iotFirmwareCurrentVersion) &&
                Objects.equals(name, that.name) &&
                Objects.equals(seatCode, that.seatCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iotFirmwareCurrentVersion, name, seatCode);
    }
}
