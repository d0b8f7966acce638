package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the received-invitation status change: only the new status.
 */
public class InvitationDTObaseRequest {
    @SerializedName("status")
    private InvitationDTObase.StatusEnum status;

    public InvitationDTObaseRequest withStatus(InvitationDTObase.StatusEnum status) {
        this.status = status;
        return this;
    }
}
