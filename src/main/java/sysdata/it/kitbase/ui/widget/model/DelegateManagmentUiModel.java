/*
 * Pairs a Person with their invitations as one list item. The builder collects both, and the
 * private constructor copies them through the setters.
 */
package sysdata.it.kitbase.ui.widget.model;

import java.util.List;

import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.Person;
import sysdata.it.core.ui.adapter.ItemModel;

public class DelegateManagmentUiModel implements ItemModel {

    private Person person;
    private List<InvitationDTO> invitations;

    private DelegateManagmentUiModel(Builder builder) {
        setPerson(Builder.getPerson(builder));
        // Both values are null when the builder's setters were not called, and the invitations
        // list is kept by reference.
        setInvitations(Builder.getInvitations(builder));
    }

    @Override
    public int getViewType() {
        // Type 0 distinguishes this item from DelegationReceivedUiModel, which returns 1, in a
        // list holding both kinds of ItemModel.
        return 0;
    }

    public Person getPerson() {
        return person;
    }

    public List<InvitationDTO> getInvitations() {
        return invitations;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setInvitations(List<InvitationDTO> invitations) {
        this.invitations = invitations;
    }

    public static final class Builder {
        private Person person;
        private List<InvitationDTO> invitations;

        static Person getPerson(Builder builder) {
            return builder.person;
        }

        static List getInvitations(Builder builder) {
            return builder.invitations;
        }

        public DelegateManagmentUiModel build() {
            return new DelegateManagmentUiModel(this);
        }

        public Builder setPerson(Person person) {
            this.person = person;
            return this;
        }

        public Builder setInvitations(List<InvitationDTO> invitations) {
            this.invitations = invitations;
            return this;
        }
    }
}
