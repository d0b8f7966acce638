package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * FormBody subclass adding a kitType string, which Gson writes alongside the inherited fields.
 */
public class EditKitFormBody extends FormBody {
    @SerializedName("kitType")
    private String kitType;

    public void setKitType(String kitType) {
        this.kitType = kitType;
    }
}
