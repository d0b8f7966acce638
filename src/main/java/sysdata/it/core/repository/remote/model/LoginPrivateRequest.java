/*
 * Body of a private login: the device under "device" and a foreground flag, which stays false
 * until setForeground is called.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class LoginPrivateRequest {
    @SerializedName("device")
    private Subscription device;

    @SerializedName("foreground")
    private boolean foreground;

    public void setDevice(Subscription device) {
        this.device = device;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
