/*
 * Shows the friends' numbers chosen for the seat kit during onboarding and submits them as part of
 * the association. onViewCreated asks FriendsNumbersViewModel for the saved friends, and
 * contactsObserver receives them. If there are at least MIN_FRIENDS, it starts the association at
 * once. Otherwise it seeds the activity-scoped ContactsViewModel list, which uiObserver renders.
 * The select-numbers screen and onContactSelected change that same shared list, and Proceed
 * submits it. Each performAssociation is preceded by adjustPendingRequests(true), and
 * stateObserver pairs it with adjustPendingRequests(false) when either the put-kit or put-friends
 * result arrives.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentOnBoardingAssociationNumbersBinding;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.ui.adapter.SelectedContactsListAdapter;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.SelectedContactWidget;
import sysdata.it.kitseggiolino.viewmodel.ContactsViewModel;
import sysdata.it.kitseggiolino.viewmodel.FriendsNumbersViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class OnBoardingAssociationNumbersFragment extends OnBoardingAssociationFragment implements SelectedContactWidget.SelectedContactListener
{
    private static final BaseLogger LOGGER = BaseLoggerFactory.forClass(OnBoardingAssociationNumbersFragment.class);

    /**
     * Navigation factory; both the bundle and the context are ignored and a new fragment is
     * returned each time.
     */
    public static BaseClassProvider provider = (bundle, context) -> createFragment(bundle, context);

    private FragmentOnBoardingAssociationNumbersBinding binding;
    private SelectedContactsListAdapter adapter;
    private ContactsViewModel contactsViewModel;
    private FriendsNumbersViewModel friendsNumbersViewModel;

    private final Observer<Resource<List<ContactUiModel>>> contactsObserver = new LoaderObserver<List<ContactUiModel>>()
    {
        @Override
        public void onData(List<ContactUiModel> data)
        {
            // A null list is ignored. When fewer than MIN_FRIENDS friends are saved, the saved
            // list seeds the contacts live data only while it is still null, so a selection
            // already held by the shared ContactsViewModel is not overwritten.
            if (data == null)
                return;

            // got the favorite friends list
            if (data.size() >= FriendDb.FriendsLimits.MIN_FRIENDS.getValue())
            {
                // With enough saved friends the manual selection is skipped, and the association
                // starts with the pending-request flag raised first.
                systemStatusViewModel.adjustPendingRequests(true);
                performAssociation(contactsViewModel.getContactsLiveData().getValue());
            }
            else if (contactsViewModel.getContactsLiveData().getValue() == null)
                contactsViewModel.getContactsLiveData().setValue(data);
        }
    }.getResourceObserver();

    /**
     * Fires for every new value of the shared contacts list, including after removals and after
     * returning from the selection screen, and rebuilds the whole list.
     */
    private final Observer<List<ContactUiModel>> uiObserver = data ->
    {
        if (data != null)
        {
            LOGGER.info("updateUIInterface: " + data.toString());
            setupContactsList(data);
        }
    };

    /**
     * Observes both association results; onLoading is overridden empty so neither result produces
     * a loading reaction of its own here.
     */
    private final Observer<Resource<Boolean>> stateObserver = new LoaderObserver<Boolean>(true)
    {
        @Override
        public void onLoading()
        {}

        @Override
        public void onError(Boolean data, Throwable throwable)
        {
            super.onError(data, throwable);
            // The pending flag raised before performAssociation is released on failure too;
            // otherwise it would stay set.
            systemStatusViewModel.adjustPendingRequests(false);
        }

        @Override
        public void onData(Boolean data)
        {
            // Released for every delivered value, but only a true result finishes the flow.
            systemStatusViewModel.adjustPendingRequests(false);

            if (data != null && data)
            {
                // completeAssociation runs before onAssociationComplete, whose override below
                // clears the shared live data.
                completeAssociation();
                onAssociationComplete();
            }
        }
    }.getResourceObserver();

    private void onAddNumberClicked(@NonNull final FragmentActivity activity, View view)
    {
        // If this returns false, navigation waits for onPermissionResult with the same id 7.
        if (!ensurePermission(7))
            return;

        // show contacts list
        NavigationManager.loadScreen(activity, KitSeatConfiguration.onBoardingSelectNumbers);
    }

    /**
     * Submits whatever list the shared contacts live data holds at tap time.
     */
    private void onProceedClicked(View view)
    {
        systemStatusViewModel.adjustPendingRequests(true);
        performAssociation(contactsViewModel.getContactsLiveData().getValue());
    }

    private static Object createFragment(Bundle args, Context context)
    {
        return new OnBoardingAssociationNumbersFragment();
    }

    private void setupContactsList(List<ContactUiModel> contacts)
    {
        // A new adapter is created on every update rather than refreshing the existing one.
        adapter = new SelectedContactsListAdapter(contacts, true, this);

        // An empty list hides the recycler and shows the placeholder text instead.
        if (contacts.size() > 0)
        {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noContactsSelected.setVisibility(View.GONE);
        }
        else
        {
            binding.recyclerView.setVisibility(View.GONE);
            binding.noContactsSelected.setVisibility(View.VISIBLE);
        }

        // Equivalent to size >= MIN_FRIENDS, so Proceed is enabled exactly when the rendered list
        // meets the minimum.
        binding.doneButton.setEnabled(!(adapter.getContacts().size() < FriendDb.FriendsLimits.MIN_FRIENDS.getValue()));
    }

    @Override
    protected void onPermissionResult(boolean granted, int permissionId)
    {
        // Other permission ids and denials are ignored, leaving the user on this screen.
        if (permissionId == 7 && granted)
        {
            // show contacts list
            NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingSelectNumbers);
        }
    }

    @Override
    protected void onAssociationComplete()
    {
        // The view models are scoped to the activity and outlive this fragment, so their values
        // are nulled here and the next pass through the flow starts empty.
        resetViewModels();

        contactsViewModel.getContactsListLiveData().setValue(null);
        contactsViewModel.getContactsLiveData().setValue(null);

        friendsNumbersViewModel.getFriendsLiveData().setValue(null);
        friendsNumbersViewModel.getDeleteFriendLiveData().setValue(null);
    }

    @Override
    public void onContactSelected(ContactUiModel item)
    {
        // Removes the item from the shared list in place and republishes the same list, which
        // makes uiObserver redraw it; nothing happens while the list is null.
        if (contactsViewModel.getContactsLiveData().getValue() != null)
        {
            final List<ContactUiModel> contactsList = contactsViewModel.getContactsLiveData().getValue();
            contactsList.remove(item);
            contactsViewModel.getContactsLiveData().setValue(contactsList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // get root view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_association_numbers, container, false);

        final FragmentActivity activity = requireActivity();
        // Both are taken from the activity scope so the select-numbers fragment works on the same
        // ContactsViewModel instance.
        contactsViewModel = new ViewModelProvider(activity).get(ContactsViewModel.class);
        friendsNumbersViewModel = new ViewModelProvider(activity).get(FriendsNumbersViewModel.class);

        // fetch saved friend's list
        friendsNumbersViewModel.getFriendsLiveData().observe(getViewLifecycleOwner(), contactsObserver);

        contactsViewModel.getContactsLiveData().observe(getViewLifecycleOwner(), uiObserver);

        // The single stateObserver handles both the put-kit and put-friends results.
        associationViewModel.getPutKitData().observe(getViewLifecycleOwner(), stateObserver);
        associationViewModel.getPutFriendsLightData().observe(getViewLifecycleOwner(), stateObserver);

        addStepProgress(binding.stepContainer, "RETRIEVE_FRIENDS_NUMBER_STEP");

        SdButtonUiModel model = new SdButtonUiModel.Builder().setText(getString(R.string.manage_friends_numbers_add)).setMaxLines(-1).setFontFamily(Configuration.getColor().getSecondaryColor()).setTypeface(Configuration.getColor().getPrimaryColor()).setIconUrl(Configuration.getColor().getPrimaryColor()).setElevation(getResources().getDimensionPixelSize(sysdata.it.core.R.dimen.button_widget_border_width)).build();
        binding.buttonChooseFromContacts.bind(model);
        binding.buttonChooseFromContacts.setOnClickListener(view1 -> onAddNumberClicked(activity, view1));

        // Proceed starts disabled until setupContactsList sees at least MIN_FRIENDS contacts.
        model = new SdButtonUiModel.Builder().setText(getString(R.string.common_button_proceed_title)).setMaxLines(-1).setEnabled(false).build();
        binding.doneButton.bind(model);
        binding.doneButton.setOnClickListener(view1 ->
        {
            onProceedClicked(view1);
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The binding is unbound only if onCreateView ran and inflated it.
        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // retrieve the saved friends
        friendsNumbersViewModel.execute("RETRIEVE_ALL_FRIENDS");

        // The placeholder stays visible until uiObserver renders a non-empty list.
        binding.noContactsSelected.setVisibility(View.VISIBLE);
    }
}
