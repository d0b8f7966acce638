/*
 * Reads the lastVersion string from a firmware response JSON; it is null when the key is absent.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class FirmwareLastVersionResponse {
    @SerializedName("lastVersion")
    private String lastVersion;

    public String getLastVersion() {
        return lastVersion;
    }
}
