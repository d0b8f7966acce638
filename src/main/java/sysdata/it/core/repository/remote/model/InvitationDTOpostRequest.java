package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new invitation: the kit (product and telematic id) and the delegate.
 */
public class InvitationDTOpostRequest {
    @SerializedName("product")
    private String product;

    @SerializedName("telematicId")
    private String telematicId;

    @SerializedName("delegate")
    private Person delegate;

    public void setProduct(String product) {
        this.product = product;
    }

    public void setTelematicId(String telematicId) {
        this.telematicId = telematicId;
    }

    public void setDelegate(Person delegate) {
        this.delegate = delegate;
    }
}
