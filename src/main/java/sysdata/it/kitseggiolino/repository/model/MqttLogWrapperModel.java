/*
 * Holds the log records under key lg inside the data wrapper; it offers a setter but no getter.
 */
package sysdata.it.kitseggiolino.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model containing Mqtt Log list informations.
 */
public class MqttLogWrapperModel {

    @SerializedName("lg")
    private List<MqttLogModel> logs;

    public void setLogs(List<MqttLogModel> logs) {
        this.logs = logs;
    }
}
