/*
 * Declares local storage for two invitation lists: sent invitations can also be filtered by
 * product and telematic id, and both lists support bulk insert, full read and full delete.
 */
package sysdata.it.core.repository.local.dao;

import java.util.List;

import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.ReceivedInvitationDTO;

public interface DelegateDao {

    List<InvitationDTO> getByProductAndTelematicId(String product, String telematicId);

    void insertInvitations(InvitationDTO... invitations);

    List<InvitationDTO> getAllInvitations();

    void deleteReceivedInvitations();

    void insertReceivedInvitations(ReceivedInvitationDTO... invitations);

    void deleteInvitations();

    List<ReceivedInvitationDTO> getAllReceivedInvitations();
}
