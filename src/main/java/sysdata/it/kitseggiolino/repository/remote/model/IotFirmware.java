/*
 * Holds a kit's firmware state: the installed version, the newest available version and the last
 * update, all as strings. SeatKit nests it under the iotFirmware key, and the setters let callers
 * fill it without JSON.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class IotFirmware {

    @SerializedName("currentVersion")
    private String currentVersion;

    @SerializedName("lastVersion")
    private String lastVersion;

    @SerializedName("lastUpdate")
    private String lastUpdate;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }
}
