/*
 * Body of a logout request: the device, under "device", whose session ends.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class Logout {
    @SerializedName("device")
    private Subscription device;

    public void setDevice(Subscription device) {
        this.device = device;
    }
}
