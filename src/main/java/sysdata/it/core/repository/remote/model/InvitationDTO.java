/*
 * Gson model of an invitation the user sent. On top of the base's id, local id and status, it
 * carries the delegate under "person" and the invited kit under "kit".
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * An invitation sent to a delegate for a kit (table delegateinvitation).
 */
public class InvitationDTO extends InvitationDTObase {
    @SerializedName("person")
    private Person person;

    @SerializedName("kit")
    private InvitationKitDTO kit;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public InvitationKitDTO getKit() {
        return kit;
    }

    public void setKit(InvitationKitDTO kit) {
        this.kit = kit;
    }
}
