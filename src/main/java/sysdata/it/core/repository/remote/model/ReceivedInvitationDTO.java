/*
 * Gson model of a received invitation. On top of the base's id, local id and status, it has the
 * sending owner, the kit and when the invitation was sent.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * An invitation received from a kit owner (table receivedinvitation).
 */
public class ReceivedInvitationDTO extends InvitationDTObase {
    /**
     * Primitive long, so it is 0 rather than null when the reply lacks "invitationTimestamp".
     */
    @SerializedName("invitationTimestamp")
    private long invitationTimestamp;

    @SerializedName("owner")
    private Person owner;

    @SerializedName("kit")
    private InvitationKitDTO kit;

    public long getInvitationTimestamp() {
        return invitationTimestamp;
    }

    public void setInvitationTimestamp(long invitationTimestamp) {
        this.invitationTimestamp = invitationTimestamp;
    }

    public Person getOwner() {
        return owner;
    }

    public void setOwner(Person owner) {
        this.owner = owner;
    }

    public InvitationKitDTO getKit() {
        return kit;
    }

    public void setKit(InvitationKitDTO kit) {
        this.kit = kit;
    }
}
