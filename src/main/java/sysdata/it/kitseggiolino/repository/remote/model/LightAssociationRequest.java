package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the light association request: the code of the seat being associated.
 */
public class LightAssociationRequest {

    @SerializedName("seatCode")
    private String seatCode;

    public LightAssociationRequest(String seatCode) {
        this.seatCode = seatCode;
    }
}
