package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * The device a session or a push subscription belongs to, sent as {"deviceId": ...}.
 */
public class Subscription {
    @SerializedName("deviceId")
    private String deviceId;

    public Subscription(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
