/*
 * Shows a list of ContactUiModel rows, each drawn by a ContactWidget that is given the shared
 * ContactListener. It also keeps a second list of the contacts whose favorite flag is set. The
 * constructor builds that list from the flags. After that, toggleSelection flips a contact's flag,
 * keeps the selected list in step and redraws only that row. getSelectedContacts returns the live
 * field, not a copy.
 */
package sysdata.it.kitseggiolino.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.ContactWidget;

/**
 * Adapter per gestire la lista dei {@link ContactUiModel}
 */
public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.ContactViewHolder> {

    /**
     * Rows are read from this list by position at bind time, so it must not shrink between a
     * change and the matching notify call.
     */
    @NonNull
    private List<ContactUiModel> contacts;

    /**
     * Starts as the contacts already marked favorite and is afterwards changed only by
     * toggleSelection.
     */
    @NonNull
    private List<ContactUiModel> selectedContacts = new ArrayList<>();

    private ContactWidget.ContactListener listener;

    /**
     * Costruttore
     *
     * @param contacts list of {@link ContactUiModel}
     * @param listener {@link ContactWidget.ContactListener}
     */
    public ContactsListAdapter(@NonNull final List<ContactUiModel> contacts,
                               @Nullable final ContactWidget.ContactListener listener) {
        this.contacts = contacts;
        this.listener = listener;
        filterSelectedContacts();
    }


    /**
     * Clears the list before refilling it, so it never holds duplicates, and keeps the order of
     * contacts. Only the constructor calls it, so setContacts leaves the selected list as it was.
     */
    private void filterSelectedContacts() {
        selectedContacts.clear();
        for (ContactUiModel contact : this.contacts) {
            if (contact.isFavorite()) {
                selectedContacts.add(contact);
            }
        }
    }

    /**
     * @return lista dei contatti selezionati
     */
    public List<ContactUiModel> getSelectedContacts() {
        return selectedContacts;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder,
                                 int position) {
        final ContactUiModel currentItem = contacts.get(position);
        // The widget is built in code rather than inflated against the parent, so each bind gives
        // it full-width, content-height RecyclerView params.
        holder.getWidget().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        holder.getWidget().bind(currentItem, listener);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        return new ContactViewHolder(new ContactWidget(parent.getContext()));
    }

    /**
     * Toggle selection of a contact
     *
     * @param contactUiModel {@link ContactUiModel}
     */
    public void toggleSelection(final ContactUiModel contactUiModel) {
        // Stays -1 unless a contact is the very same object as the argument (compared with ==), so
        // an unknown model changes nothing and triggers no redraw. Example: toggling a
        // non-favorite contact at index 2 sets its flag, appends it to selectedContacts and
        // refreshes row 2 alone.
        int position = -1;
        for (ContactUiModel contact : this.contacts) {
            if (contact == contactUiModel) {
                position = this.contacts.indexOf(contact);
                contact.setFavorite(!contact.isFavorite());
                if (contact.isFavorite()) {
                    this.selectedContacts.add(contact);
                } else {
                    this.selectedContacts.remove(contact);
                }
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // setContacts accepts an unannotated list, so a null list is reported as 0 rows.
        return contacts == null ? 0 : contacts.size();
    }

    public void setContacts(List<ContactUiModel> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public final class ContactViewHolder extends RecyclerView.ViewHolder {

        /**
         * Costruttore
         */
        ContactViewHolder(@NonNull ContactWidget contactWidget) {
            super(contactWidget);
        }

        /**
         * @return il widget dell'item
         */
        ContactWidget getWidget() {
            return (ContactWidget) itemView;
        }
    }
}
