/*
 * Lets the user pick friends' phone numbers from the device contacts for the association step.
 * onViewCreated raises a pending request and executes RETRIEVE_CONTACTS. onContactsLoaded marks as
 * favorite every loaded contact whose number matches one already in the shared contacts live data,
 * then builds the list. Taps are checked against the number format and MAX_FRIENDS before toggling
 * selection. Confirm executes RETRIEVE_CONTACTS_DETAILS with the selection, and onDetailsRetrieved
 * writes the result into the shared contacts live data that OnBoardingAssociationNumbersFragment
 * renders, then goes back. The search view filters the unfiltered allContacts copy by phone
 * number.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.StringUtils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationSelectNumbersBinding;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.ui.adapter.ContactsListAdapter;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.ContactWidget;
import sysdata.it.kitseggiolino.viewmodel.ContactsViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class OnBoardingAssociationSelectNumbersFragment extends OnBoardingAssociationFragment implements ContactWidget.ContactListener, SearchView.OnQueryTextListener
{
    public static BaseClassProvider provider = (bundle, context) -> createFragment(bundle, context);

    private final BaseLogger logger = BaseLoggerFactory.forClass(OnBoardingAssociationSelectNumbersFragment.class);

    private FragmentOnBoardingAssociationSelectNumbersBinding binding;
    private ContactsListAdapter adapter;
    private ContactsViewModel viewModel;
    private DialogScreen dialog;

    /**
     * Receives the RETRIEVE_CONTACTS_DETAILS results and passes them to onDetailsRetrieved.
     */
    private final Observer<List<ContactUiModel>> toolbarObserver = this::onDetailsRetrieved;
    private final Observer<List<ContactUiModel>> contactsObserver = this::onContactsLoaded;

    /**
     * Unfiltered list kept for searching; it is null until the first load, and filterContacts only
     * logs a warning in that case.
     */
    private List<ContactUiModel> allContacts;

    /**
     * Only a currently visible dialog is dismissed, so repeated calls are harmless.
     */
    private void dismissCloseDialog()
    {
        if (isCloseDialogVisible())
            dialog.dismiss();
    }

    private boolean isCloseDialogVisible()
    {
        return dialog != null && dialog.isVisible();
    }

    /**
     * One-button dialog whose positive button is labelled close; it can also be dismissed by
     * touching outside it.
     */
    private DialogUiModel buildDialogModel(String message)
    {
        final Context context = CoreApplicationContext.getAppContext();
        final SimpleDialogContentUiModel content = new SimpleDialogContentUiModel.Builder().setMessage(message).build();

        return new DialogUiModel.Builder().setTitle(context.getString(R.string.profile_delete_user_dialog_header_title)).setFullScreen(false).setDismissOnOutsideTouch(true).setContent(content).setShowProgress(true).setPositiveText(context.getString(R.string.common_button_close)).build();
    }

    private SimpleDialogContentWidget buildDialogWidget(DialogContentUiModel content, Context context)
    {
        final SimpleDialogContentWidget widget = new SimpleDialogContentWidget(context);
        widget.bind(content);

        return widget;
    }

    private void onDetailsRetrieved(List<ContactUiModel> contacts)
    {
        // Null or empty results leave the screen as is. A non-empty result replaces the whole
        // shared contacts list before navigating back.
        if (contacts != null && !contacts.isEmpty())
        {
            viewModel.getContactsLiveData().setValue(contacts);

            NavigationManager.goBack(getActivity());
        }
    }

    private void onContactsLoaded(List<ContactUiModel> contacts)
    {
        if (contacts == null)
        {
            logger.debug("contactList is empty");
            return;
        }

        // compare the favorite contacts with all contacts
        if (viewModel.getContactsLiveData().getValue() != null)
        {
            logger.debug("found " + contacts.size() + " items");
            // For each loaded contact, scans the already chosen list and compares the filtered
            // note values with PhoneNumberUtils.compare; break stops at the first match, so a
            // contact is marked once even if several entries match.
            for (ContactUiModel saved : contacts)
            {
                for (ContactUiModel model : viewModel.getContactsLiveData().getValue())
                {
                    if (PhoneNumberUtils.compare(StringUtils.filterPhoneNumber(saved.getNote()), StringUtils.filterPhoneNumber(model.getNote())))
                    {
                        saved.setFavorite(true);
                        break;
                    }
                }
            }
        }

        // Releases the pending request raised in onViewCreated once a list has arrived.
        systemStatusViewModel.adjustPendingRequests(false);

        allContacts = contacts;
        setupContactsList(contacts);
    }

    private void onConfirmClicked(View view)
    {
        logger.debug("execute RETRIEVE_CONTACTS_DETAILS [" + adapter.getSelectedContacts() + "]");
        // Sends the adapter's current selection to be resolved into full contact details.
        viewModel.execute("RETRIEVE_CONTACTS_DETAILS", adapter.getSelectedContacts());
    }

    private static Object createFragment(Bundle args, Context context)
    {
        return new OnBoardingAssociationSelectNumbersFragment();
    }

    private void setupContactsList(List<ContactUiModel> contacts)
    {
        adapter = new ContactsListAdapter(contacts, this);
        binding.contactsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contactsRecycler.setAdapter(adapter);
        binding.contactsRecycler.setHasFixedSize(true);
        binding.contactsRecycler.setNestedScrollingEnabled(false);
        // Confirm is enabled from whatever the new adapter reports as selected, so the state stays
        // correct after a reload.
        binding.doneButton.setEnabled(adapter.getSelectedContacts().size() >= FriendDb.FriendsLimits.MIN_FRIENDS.getValue());
    }

    private void showInvalidNumberDialog()
    {
        AppCompatActivity ctx = null;

        // With a non-AppCompatActivity context the message is empty and showDialog builds the
        // dialog but does not show it.
        if (getContext() instanceof AppCompatActivity)
            ctx = (AppCompatActivity) getContext();

        showDialog(ctx, ctx != null ? ctx.getString(R.string.contacts_selection_invalid_number_message) : "");
    }

    private void showMaxContactsDialog()
    {
        AppCompatActivity ctx = null;

        if (getContext() instanceof AppCompatActivity)
            ctx = (AppCompatActivity) getContext();

        showDialog(ctx, ctx != null ? ctx.getString(R.string.alert_descript_max_numbers_friends_selected) : "");
    }

    private void filterContacts(String query)
    {
        // Case-insensitive substring match on phone number; a null query becomes "" and matches
        // every contact, while contacts with an empty number are always dropped. For example,
        // query "45" keeps "0123456" and drops "0987".
        if (allContacts != null)
        {
            final List<ContactUiModel> contacts = new ArrayList<>();

            for (final ContactUiModel contact : allContacts)
            {
                if (contact != null && !TextUtils.isEmpty(contact.getPhoneNumber()))
                    if (contact.getPhoneNumber().toLowerCase().contains(query != null ? query.toLowerCase() : ""))
                        contacts.add(contact);
            }

            // Only the adapter's contents change; allContacts keeps the full list for the next
            // query.
            adapter.setContacts(contacts);
        }
        else
            logger.warn("search contacts but allContacts is null");
    }

    private void showDialog(AppCompatActivity context, String message)
    {
        // Any open dialog is closed first, so at most one is shown; both buttons simply dismiss
        // it.
        dismissCloseDialog();

        final DialogUiModel model = buildDialogModel(message);
        final SimpleDialogContentWidget contentWidget = buildDialogWidget(model.getContent(), getContext());

        dialog = DialogScreen.newInstance(model);
        dialog.setContent(contentWidget);
        dialog.setListener(new DialogScreen.DialogScreenListener()
        {
            @Override
            public void onCancel()
            {
                dismissCloseDialog();
            }

            @Override
            public void onConfirm()
            {
                dismissCloseDialog();
            }
        });

        if (context != null)
            dialog.show(context.getSupportFragmentManager(), "InvalidContactSelectedDialog");
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        filterContacts(query);
        // Returning false leaves SearchView's default handling in place after filtering.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        filterContacts(newText);
        return false;
    }

    @Override
    public void onContactClicked(ContactUiModel item)
    {
        // Favorites skip both checks. Others need a note that passes isPhoneNumber, and are
        // refused once the selection already has MAX_FRIENDS entries; for example, with
        // MAX_FRIENDS at 5 and 5 selected, a sixth non-favorite opens the max-contacts dialog.
        if (!item.isFavorite() && !StringUtils.isPhoneNumber(item.getNote()))
            showInvalidNumberDialog();
        else if (!item.isFavorite() && adapter.getSelectedContacts().size() >= FriendDb.FriendsLimits.MAX_FRIENDS.getValue())
            showMaxContactsDialog();
        else
        {
            adapter.toggleSelection(item);
            // Re-evaluates the minimum after every toggle.
            binding.doneButton.setEnabled(adapter.getSelectedContacts().size() >= FriendDb.FriendsLimits.MIN_FRIENDS.getValue());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // get root view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_association_select_numbers, container, false);

        // Shares the activity's ContactsViewModel with the numbers screen so the selection is
        // passed back through it.
        viewModel = new ViewModelProvider(getActivity()).get(ContactsViewModel.class);

        viewModel.getContactsListLiveData().observe(getViewLifecycleOwner(), contactsObserver);
        viewModel.getContactsDetailsLiveData().observe(getViewLifecycleOwner(), toolbarObserver);

        // Confirm starts disabled until the adapter holds at least MIN_FRIENDS selections.
        SdButtonUiModel model = new SdButtonUiModel.Builder().setText(getString(R.string.common_button_confirm)).setMaxLines(-1).setEnabled(false).setFontFamily(Configuration.getColor().getAccentColor()).build();
        binding.doneButton.bind(model);
        binding.doneButton.setOnClickListener(view1 ->
        {
            onConfirmClicked(view1);
        });

        binding.searchView.setOnQueryTextListener(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Clearing both values stops LiveData redelivering a stale details result on the next
        // visit, which would otherwise trigger onDetailsRetrieved and go back immediately.
        viewModel.getContactsListLiveData().setValue(null);
        viewModel.getContactsDetailsLiveData().setValue(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // retrieve the list of contacts
        systemStatusViewModel.adjustPendingRequests(true);
        viewModel.execute("RETRIEVE_CONTACTS");
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String backgroundUrl)
    {
        // The background URL is ignored; the toolbar is a back button with the selection title.
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE, getString(R.string.manage_friends_numbers_selection_title));
    }
}
