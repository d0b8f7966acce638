/*
 * Holds a plug id and an auth pass read as JSON strings under the keys plugId and authPass; there
 * are no setters.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class TspAuthModel {
    @SerializedName("plugId")
    private String plugId;
    @SerializedName("authPass")
    private String authPass;

    public String getAuthPass() {
        return authPass;
    }

    public String getPlugId() {
        return plugId;
    }
}
