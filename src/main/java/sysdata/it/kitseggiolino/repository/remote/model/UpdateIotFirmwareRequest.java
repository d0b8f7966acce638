/*
 * Body reporting the outcome of a firmware update: the version now installed, the update time as a
 * string, and whether the update succeeded.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UpdateIotFirmwareRequest {

    @SerializedName("currentVersion")
    private String currentVersion;
    @SerializedName("lastUpdate")
    private String lastUpdate;
    @SerializedName("success")
    private boolean success;

    /**
     * All three values are fixed here; the class has no setters.
     */
    public UpdateIotFirmwareRequest(String currentVersion, String lastUpdate, boolean success) {
        this.currentVersion = currentVersion;
        this.lastUpdate = lastUpdate;
        this.success = success;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpdateIotFirmwareRequest that = (UpdateIotFirmwareRequest) o;
        // Objects.equals and Objects.hash box the boolean, so success takes part in equality and
        // hashing just as the two strings do.
        return Objects.equals(currentVersion, that.currentVersion) &&
                Objects.equals(lastUpdate, that.lastUpdate) &&
                Objects.equals(success, that.success);
    }

    @Override
    public int hashCode() {
        return Objects.hash(currentVersion, lastUpdate, success);
    }
}
