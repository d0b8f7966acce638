package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * The kit an invitation is about; its four fields are the kit columns of the invitation tables.
 */
public class InvitationKitDTO {
    @SerializedName("kitName")
    private String kitName;

    @SerializedName("kitTspId")
    private String kitTspId;

    @SerializedName("product")
    private String product;

    @SerializedName("telematicId")
    private String telematicId;

    /**
     * Image of the kit the delegation lists show; not one of the invitation tables' columns.
     */
    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }

    public String getKitName() {
        return kitName;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    public String getKitTspId() {
        return kitTspId;
    }

    public void setKitTspId(String kitTspId) {
        this.kitTspId = kitTspId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getTelematicId() {
        return telematicId;
    }

    public void setTelematicId(String telematicId) {
        this.telematicId = telematicId;
    }
}
