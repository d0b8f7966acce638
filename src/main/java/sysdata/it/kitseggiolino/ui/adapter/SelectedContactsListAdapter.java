/*
 * Shows already chosen contacts as SelectedContactWidget rows. Each row is bound to its model and
 * the shared SelectedContactListener. The constructor fixes whether the rows offer deletion, and
 * every bind applies that flag to the row. getContacts hands out the same list the adapter reads
 * from, so outside changes to it affect the rows shown after the next notify.
 */
package sysdata.it.kitseggiolino.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.SelectedContactWidget;

/**
 * Adapter per gestire la lista dei {@link ContactUiModel} selezionati
 */
public class SelectedContactsListAdapter extends RecyclerView.Adapter<SelectedContactsListAdapter.ContactViewHolder> {

    /**
     * Read by position in onBindViewHolder and by size in getItemCount; the adapter never copies
     * or modifies it.
     */
    @NonNull
    private List<ContactUiModel> contacts;

    private SelectedContactWidget.SelectedContactListener listener;

    /**
     * Costruttore
     *
     * @param contacts      list of {@link ContactUiModel}
     * @param deleteEnabled boolean for enable delete icon
     * @param listener      {@link SelectedContactWidget.SelectedContactListener}
     */
    public SelectedContactsListAdapter(@NonNull final List<ContactUiModel> contacts,
                                       final boolean deleteEnabled,
                                       final SelectedContactWidget.SelectedContactListener listener) {
        // Stored once and never changed, so every row in this adapter shares the same deletion
        // setting.
        this.deletionEnabled = deleteEnabled;
        this.contacts = contacts;
        this.listener = listener;
    }

    /**
     * Applied to every row on every bind, so a recycled widget always carries this adapter's
     * setting instead of whatever it last showed.
     */
    private boolean deletionEnabled;

    /**
     * @return lista dei contatti
     */
    public List<ContactUiModel> getContacts() {
        return contacts;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder,
                                 int position) {
        final ContactUiModel currentItem = contacts.get(position);
        // The widget is created with new rather than inflated, so it has no list layout params
        // until this sets full width and content height.
        holder.getWidget().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        holder.getWidget().bind(currentItem, listener);
        // Called after bind on each pass, so the flag is set again whenever RecyclerView reuses a
        // holder.
        holder.getWidget().setDeletionEnabled(deletionEnabled);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        return new ContactViewHolder(new SelectedContactWidget(parent.getContext()));
    }

    @Override
    public int getItemCount() {
        // The field is annotated non-null, but this check still reports 0 rows if it is ever null.
        return contacts == null ? 0 : contacts.size();
    }

    public final class ContactViewHolder extends RecyclerView.ViewHolder {

        /**
         * Costruttore
         */
        ContactViewHolder(@NonNull SelectedContactWidget selectedContactWidget) {
            super(selectedContactWidget);
        }

        /**
         * @return il widget dell'item
         */
        SelectedContactWidget getWidget() {
            return (SelectedContactWidget) itemView;
        }
    }
}
