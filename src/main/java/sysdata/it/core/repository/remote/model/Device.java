package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that wraps a Subscription under the JSON key device.
 */
public class Device {
    @SerializedName("device")
    private Subscription device;

    public void setDevice(Subscription device) {
        this.device = device;
    }
}
