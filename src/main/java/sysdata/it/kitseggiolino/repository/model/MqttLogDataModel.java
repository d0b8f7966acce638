/*
 * Outermost wrapper of an MQTT log upload; with MqttLogWrapperModel it gives the JSON shape data,
 * then lg, then the record list.
 */
package sysdata.it.kitseggiolino.repository.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model containing Mqtt Log data informations.
 */
public class MqttLogDataModel {

    @SerializedName("data")
    private MqttLogWrapperModel data;

    public MqttLogWrapperModel getData() {
        return data;
    }

    public void setData(MqttLogWrapperModel data) {
        this.data = data;
    }
}
