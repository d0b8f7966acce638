/*
 * Reads an int id from a response; it is 0 when the key is absent.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class SeatKitResponse {

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
