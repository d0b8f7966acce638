package sysdata.it.kitseggiolino.repository.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sysdata.it.kitseggiolino.repository.remote.model.SeatKitWs;

/**
 * The server's kit list: each kit as a list of key/value fields, with the version of the list
 * (stored on each kit as its local version, read back as the friends count).
 */
public class KitListWs {

    @SerializedName("kits")
    private List<SeatKitWs> kits = null;

    @SerializedName("version")
    private int version;

    public List<SeatKitWs> getKits() {
        return kits;
    }

    public int getVersion() {
        return version;
    }
}
