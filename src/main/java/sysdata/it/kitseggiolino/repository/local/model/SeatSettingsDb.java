/*
 * Holds one row of seat settings: an int key vid, several int settings, the tspMqtt URL, port and
 * topic strings, a tutorial link and an alarm delay. A new instance starts from defaults read from
 * the app resources through CoreApplicationContext. The exceptions are tutorialLink, which starts
 * as null, and alarmDelay, which starts at 18. SeatSettingsDao_Impl writes every field through the
 * getters and fills every field back through the setters.
 */
package sysdata.it.kitseggiolino.repository.local.model;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.R;

public class SeatSettingsDb {

    /**
     * Public and 0 by default. The DAO binds it through nullif, so an instance still at 0 is
     * inserted without an explicit vid, and getSettings orders rows by it to pick the highest.
     */
    public int vid;

    /**
     * Every initializer here runs on each construction, before the constructor body and in
     * declaration order, and each reads the app resources. An instance can therefore only be built
     * once CoreApplicationContext.getAppContext() provides a context, and that includes the
     * instances created by the DAO's getSettings.
     */
    private int maxDelegates = CoreApplicationContext.getAppContext().getResources().getInteger(R.integer.seat_settings_default_max_delegates);

    private int minBatteryUpgradeFirmware = CoreApplicationContext.getAppContext().getResources().getInteger(R.integer.seat_settings_default_min_battery_upgrade_firmware);

    private int minBatteryNoService = CoreApplicationContext.getAppContext().getResources().getInteger(R.integer.seat_settings_default_min_battery_no_service);

    private int minBatteryGuaranteedService = CoreApplicationContext.getAppContext().getResources().getInteger(R.integer.seat_settings_default_min_battery_guaranteed_service);

    // Frequenza di trasmissione dati
    private int dataTrasmitFrequency = CoreApplicationContext.getAppContext().getResources().getInteger(R.integer.seat_settings_default_data_trasmit_frequency);


    private int maxObjectBatchMode = CoreApplicationContext.getAppContext().getResources().getInteger(R.integer.seat_settings_default_max_object_batch_mode);

    /**
     * Only the starting value; the DAO's getSettings replaces it with null when the stored column
     * is NULL, so the getter may return null.
     */
    private String tspMqttUrl = CoreApplicationContext.getAppContext().getResources().getString(R.string.seat_settings_default_tsp_mqtt_url);

    private int tspMqttPort = CoreApplicationContext.getAppContext().getResources().getInteger(R.integer.seat_settings_default_tsp_mqtt_port);

    private String tspMqttTopicDevice = CoreApplicationContext.getAppContext().getResources().getString(R.string.seat_settings_default_tsp_mqtt_topic_device);

    private String tspMqttTopicService = CoreApplicationContext.getAppContext().getResources().getString(R.string.seat_settings_default_tsp_mqtt_topic_service);

    private int minBatterySeatLevelWarning = CoreApplicationContext.getAppContext().getResources().getInteger(R.integer.seat_settings_default_min_battery_seat_level_warning);

    /**
     * Has no resource default: it stays null until it is set, and the DAO then stores SQL NULL.
     */
    private String tutorialLink = null;


    public int getAlarmDelay() {
        return alarmDelay;
    }

    /**
     * Default is the fixed literal 18 rather than a resource value.
     */
    private int alarmDelay = 18;



    /**
     * Does no work itself; all defaults come from the field initializers, which lets the DAO
     * create an instance and then call each setter.
     */
    public SeatSettingsDb() {

    }


    public int getDataTrasmitFrequency() {
        return dataTrasmitFrequency;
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

    public int getMinBatteryNoService() {
        return minBatteryNoService;
    }

    public int getMinBatterySeatLevelWarning() {
        return minBatterySeatLevelWarning;
    }

    public int getMinBatteryUpgradeFirmware() {
        return minBatteryUpgradeFirmware;
    }

    public int getTspMqttPort() {
        return tspMqttPort;
    }

    public String getTspMqttTopicDevice() {
        return tspMqttTopicDevice;
    }

    public String getTspMqttTopicService() {
        return tspMqttTopicService;
    }

    public String getTspMqttUrl() {
        return tspMqttUrl;
    }

    public String getTutorialLink() {
        return tutorialLink;
    }

    public void setAlarmDelay(int alarmDelay) {
        this.alarmDelay = alarmDelay;
    }

    public void setDataTrasmitFrequency(int dataTrasmitFrequency) {
        this.dataTrasmitFrequency = dataTrasmitFrequency;
    }

    public void setMaxDelegates(int maxDelegates) {
        this.maxDelegates = maxDelegates;
    }

    public void setMaxObjectBatchMode(int maxObjectBatchMode) {
        this.maxObjectBatchMode = maxObjectBatchMode;
    }

    public void setMinBatteryGuaranteedService(int minBatteryGuaranteedService) {
        this.minBatteryGuaranteedService = minBatteryGuaranteedService;
    }

    public void setMinBatteryNoService(int minBatteryNoService) {
        this.minBatteryNoService = minBatteryNoService;
    }

    public void setMinBatterySeatLevelWarning(int minBatterySeatLevelWarning) {
        this.minBatterySeatLevelWarning = minBatterySeatLevelWarning;
    }

    public void setMinBatteryUpgradeFirmware(int minBatteryUpgradeFirmware) {
        this.minBatteryUpgradeFirmware = minBatteryUpgradeFirmware;
    }

    public void setTspMqttPort(int tspMqttPort) {
        this.tspMqttPort = tspMqttPort;
    }

    public void setTspMqttTopicDevice(String tspMqttTopicDevice) {
        this.tspMqttTopicDevice = tspMqttTopicDevice;
    }

    public void setTspMqttTopicService(String tspMqttTopicService) {
        this.tspMqttTopicService = tspMqttTopicService;
    }

    public void setTspMqttUrl(String tspMqttUrl) {
        this.tspMqttUrl = tspMqttUrl;
    }

    public void setTutorialLink(String tutorialLink) {
        this.tutorialLink = tutorialLink;
    }
}
