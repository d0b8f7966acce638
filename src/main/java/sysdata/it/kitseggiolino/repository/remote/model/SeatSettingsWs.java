/*
 * Settings parsed from JSON and exposed through getters only: delegate limit, battery thresholds,
 * transmit frequency, batch size, MQTT endpoint and topics, alarm delay, warning level and
 * tutorial link.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class SeatSettingsWs {
    /**
     * Gson builds this class through its implicit no-arg constructor, so these initial values stay
     * for any key the JSON omits and are replaced when the key is present.
     */
    @SerializedName("maxDelegates")
    private int maxDelegates = 5;

    @SerializedName("minBatteryUpgradeFirmware")
    private int minBatteryUpgradeFirmware = 30;

    @SerializedName("minBatteryNoService")
    private int minBatteryNoService = 10;

    @SerializedName("minBatteryGuaranteedService")
    private int minBatteryGuaranteedService = 20;

    /**
     * The JSON key is spelled dataTrasmitFrequency and must match the payload exactly; renaming
     * the Java field does not change the key.
     */
    @SerializedName("dataTrasmitFrequency")
    private int dataTransmitFrequency = 120;

    @SerializedName("maxObjectBatchMode")
    private int maxObjectBatchMode = 1000;

    /**
     * The MQTT url, port and topics have no initial values, so they are null, or 0 for the port,
     * when absent.
     */
    @SerializedName("tspMqttUrl")
    private String tspMqttUrl;

    @SerializedName("tspMqttPort")
    private int tspMqttPort;

    @SerializedName("tspMqttTopicDevice")
    private String tspMqttTopicDevice;

    @SerializedName("tspMqttTopicService")
    private String tspMqttTopicService;

    @SerializedName("alarmDelay")
    private int alarmDelay = -1;

    /**
     * Boxed, so a missing key reads as null, unlike the int thresholds above, which fall back to
     * their initial values.
     */
    @SerializedName("minBatteryLevelSeatWarning")
    private Integer minBatteryLevelSeatWarning;

    @SerializedName("tutorialLink")
    private String tutorialLink;

    public int getAlarmDelay() {
        return alarmDelay;
    }

    public int getDataTransmitFrequency() {
        return dataTransmitFrequency;
    }

    public int getMaxDelegates() {
        return maxDelegates;
    }

    public int getMaxObjectBatchMode() {
        return maxObjectBatchMode;
    }

    public int getMinBatteryGuaranteedService() {
        return minBatteryGuaranteedService;
    }

    public Integer getMinBatteryLevelSeatWarning() {
        return minBatteryLevelSeatWarning;
    }

    public int getMinBatteryNoService() {
        return minBatteryNoService;
    }

    public int getMinBatteryUpgradeFirmware() {
        return minBatteryUpgradeFirmware;
    }

    public String getTspMqttTopicDevice() {
        return tspMqttTopicDevice;
    }

    public String getTspMqttTopicService() {
        return tspMqttTopicService;
    }

    public int getTspMqttPort() {
        return tspMqttPort;
    }

    public String getTspMqttUrl() {
        return tspMqttUrl;
    }

    public String getTutorialLink() {
        return tutorialLink;
    }
}
