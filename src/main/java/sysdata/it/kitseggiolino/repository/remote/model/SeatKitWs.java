/*
 * Holds a kit's id and type with its properties as a list of KeyValue entries; the list stays null
 * and the id 0 when the JSON omits them.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sysdata.it.core.repository.remote.model.KeyValue;

public class SeatKitWs {

    @SerializedName("fields")
    private List<KeyValue> fields = null;

    @SerializedName("id")
    private long id;

    @SerializedName("kitType")
    private String kitType = null;


    public List<KeyValue> getFields() {
        return fields;
    }

    public long getId() {
        return id;
    }

    public String getKitType() {
        return kitType;
    }

}
