/*
 * Shows the friends' phone numbers saved by the app as a list, and lets the user add new ones or
 * delete one after confirming in a dialog. Two activity-scoped view models are shared. The friends
 * view model loads and deletes stored friends, and its results are copied into the contacts view
 * model's list, which is the only source the list UI is drawn from. Loading starts in
 * onViewCreated, after onCreateView has registered the observers against the view lifecycle.
 * Leaving by back clears all four live data values, so the next visit starts from an empty state.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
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

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.StringUtils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentManageFriendsNumbersBinding;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.ui.adapter.SelectedContactsListAdapter;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.SelectedContactWidget;
import sysdata.it.kitseggiolino.viewmodel.ContactsViewModel;
import sysdata.it.kitseggiolino.viewmodel.FriendsNumbersViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import app.navigation.NavigationManager;

public class ManageFriendsNumbersFragment extends BaseApplicationFragment implements SelectedContactWidget.SelectedContactListener {

    /**
     * Created in onCreateView and unbound in onDestroy; every view access goes through it.
     */
    private FragmentManageFriendsNumbersBinding binding;

    private ContactsViewModel contactsViewModel;
    private FriendsNumbersViewModel friendsNumbersViewModel;

    /**
     * Holds the delete confirmation currently shown, or null. A new one replaces it in
     * onContactSelected, and the dialog buttons reset it to null after dismissing.
     */
    private DialogScreen dialogScreen;

    private final BaseLogger logger = BaseLoggerFactory.forClass(ManageFriendsNumbersFragment.class);

    /**
     * Redraws the list whenever the shared contacts list changes, so both loaded and post-deletion
     * results reach the screen through this one path.
     */
    private final Observer<List<ContactUiModel>> selectedContactsObserver = this::onSelectedContactsChanged;

    /**
     * live data used to observe when a friend is deleted
     */
    private final Observer<Resource<List<ContactUiModel>>> friendsDeletionObserver = new LoaderObserver<List<ContactUiModel>>() {

        // Copies the list returned after a deletion into the shared contacts list, which redraws
        // the screen through selectedContactsObserver. Resetting the delete live data afterwards
        // keeps LiveData from replaying the same deletion result when the view is recreated and
        // observes again.
        @Override
        public void onData(List<ContactUiModel> data) {
            logger.debug("friendsDeletionObserver > updateUIInterface: " + data);
            if (data != null) {
                contactsViewModel.getContactsLiveData().setValue(data);
                friendsNumbersViewModel.getDeleteFriendLiveData().setValue(null);
            }
        }
    }.getResourceObserver();

    /**
     * Handles the stored friends loaded by RETRIEVE_ALL_FRIENDS and decides whether they or the
     * current shared contacts list are kept.
     */
    private final Observer<Resource<List<ContactUiModel>>> friendsObserver = new LoaderObserver<List<ContactUiModel>>() {

        @Override
        public void onData(List<ContactUiModel> data) {
            logger.debug("friendsObserver > updateUIInterface: " + data);
            if (data != null) {
                List<ContactUiModel> contacts = contactsViewModel.getContactsLiveData().getValue();
                // If nothing is held yet, or the held contacts carry the same numbers as the
                // stored friends, the stored list is shown. Otherwise the shared list holds a
                // different selection, so it is dispatched with
                // PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION instead of being overwritten. For
                // example, held [A, B, C] against stored [A, B] differ in size and are sent.
                if (contacts == null || compareContactNumbers(contacts, data)) {
                    contactsViewModel.getContactsLiveData().setValue(data);
                } else {
                    friendsNumbersViewModel.dispatch("PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION", contacts);
                }
            }
        }
    }.getResourceObserver();

    /**
     * API model factory construction
     */

    public static BaseClassProvider factory = ManageFriendsNumbersFragment::createInstance;

    /**
     * Ignores the bundle and context; every call builds a fresh fragment with no arguments.
     */
    private static Object createInstance(Bundle data, Context context) {
        return new ManageFriendsNumbersFragment();
    }

    public ManageFriendsNumbersFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_friends_numbers, container, false);

        // manage view model
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Both view models come from the activity, so their live data outlives this fragment
            // and is shared with other fragments of the same activity.
            contactsViewModel = new ViewModelProvider(activity).get(ContactsViewModel.class);
            friendsNumbersViewModel = new ViewModelProvider(activity).get(FriendsNumbersViewModel.class);
        }

        // Observers are bound to the view lifecycle owner, so they detach when the view is
        // destroyed and are not left registered twice when the view is recreated.
        friendsNumbersViewModel.getFriendsLiveData().observe(getViewLifecycleOwner(), friendsObserver);
        friendsNumbersViewModel.getDeleteFriendLiveData().observe(getViewLifecycleOwner(), friendsDeletionObserver);
        contactsViewModel.getContactsLiveData().observe(getViewLifecycleOwner(), selectedContactsObserver);

        // add button
        SdButtonUiModel model = new SdButtonUiModel.Builder()
                .setText(getString(R.string.manage_friends_numbers_add))
                .setMaxLines(-1)
                .build();
        binding.addButton.bind(model);
        binding.addButton.setOnClickListener(this::onAddContactClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is null if the view was never created.
        if(binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the observers are already registered when
        // RETRIEVE_ALL_FRIENDS is dispatched below, and its result reaches friendsObserver.
        super.onViewCreated(view, savedInstanceState);
        // load saved friends
        friendsNumbersViewModel.dispatch("RETRIEVE_ALL_FRIENDS");

        // The empty-list icon stays visible until showContacts receives a non-empty list and hides
        // it.
        binding.contactsIcon.setVisibility(View.VISIBLE);
        logger.verbose("onViewCreated");
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String arg) {
        // Builds a back-arrow toolbar with the selection title; the argument is not used.
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                getString(R.string.manage_friends_numbers_selection_title));
    }

    private void onSelectedContactsChanged(List<ContactUiModel> data) {
        // Null is skipped because consumesBack sets the shared list to null on exit.
        if (data != null) {
            logger.debug("selectedContactsObserver > updateUIInterface: " + data);
            showContacts(data);
        }
    }

    /**
     * method called when user press on add button
     */
    private void onAddContactClicked(View view) {
        // 7 is the contacts permission request code
        if (!ensurePermission(7)) {
            // Navigation is then left to onPermissionResult, which handles the same request code
            // 7.
            logger.info("No REQUEST_CODE_PERMISSION_CONTACTS permission");
            return;
        }
        // open on boarding select numbers fragment using navigation manager
        NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingSelectNumbersAlternate);
    }

    private void showContacts(List<ContactUiModel> friends) {
        // A new adapter is built on every change rather than updating the old one. Its boolean
        // argument is true only when the list is longer than the MIN_FRIENDS limit.
        if (!friends.isEmpty()) {
            SelectedContactsListAdapter adapter = new SelectedContactsListAdapter(
                    friends,
                    friends.size() > FriendDb.FriendsLimits.MIN_FRIENDS.getValue(),
                    this);
            binding.numbersList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.numbersList.setAdapter(adapter);
            binding.numbersList.setHasFixedSize(true);
            binding.numbersList.setNestedScrollingEnabled(false);
            binding.numbersList.setVisibility(View.VISIBLE);
            binding.contactsIcon.setVisibility(View.GONE);
        } else {
            // An empty list hides the list view and shows the placeholder icon instead.
            binding.numbersList.setVisibility(View.GONE);
            binding.contactsIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPermissionResult(boolean isGranted, int code) {
        // Only code 7, the one passed to ensurePermission in onAddContactClicked, is handled;
        // other codes are ignored.
        if (code == 7) {
            if (isGranted) {
                NavigationManager.loadScreen(getActivity(), KitSeatConfiguration.onBoardingSelectNumbersAlternate);
            } else {
                logger.info("permission REQUEST_CODE_PERMISSION_CONTACTS not granted");
            }
        }
    }

    @Override
    public void onContactSelected(ContactUiModel contact) {
        // Any delete dialog still visible is dismissed first, so at most one confirmation is on
        // screen. The new dialog is bound to this contact and is shown only when the fragment is
        // attached to an activity.
        logger.debug("onContactRemoved [" + contact.getPhoneNumber() + "]");
        // if still visible, close delete alert dialog
        dismissDialog();

        // build dialog model
        DialogUiModel dialogUiModel = buildDeleteDialogModel();
        TwoButtonDialogContentWidget dialogWidget = createDeleteDialogWidget(dialogUiModel.getContent(), contact);

        // build dialog and set content widget
        dialogScreen = DialogScreen.newInstance(dialogUiModel);
        dialogScreen.setContent(dialogWidget);

        // retrieve and set fragmentManager
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dialogScreen.show(activity.getSupportFragmentManager(), "deleteDialog");
        }
    }

    /**
     * The dialog cannot be cancelled or closed by an outside tap, so it ends only through one of
     * its two buttons.
     */
    private DialogUiModel buildDeleteDialogModel() {
        TwoButtonDialogContentUiModel contentUiModel = new TwoButtonDialogContentUiModel.Builder()
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.manage_friends_numbers_delete_alert_title))
                .setNegativeText(CoreApplicationContext.getAppContext().getString(R.string.manage_friends_numbers_delete_alert_description))
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_button_confirm))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_button_cancel))
                .build();

        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.profile_delete_user_dialog_header_title))
                .setCancelable(false)
                .setDismissOnOutsideTouch(false)
                .setContent(contentUiModel)
                .build();
    }

    /**
     * Returns the content widget whose first button deletes the given contact and whose second
     * button only closes the dialog.
     */
    private TwoButtonDialogContentWidget createDeleteDialogWidget(DialogContentUiModel contentDialogUiModel, ContactUiModel contact) {
        TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(getContext());
        widget.bind(contentDialogUiModel);

        // add listener for confirm and cancel button
        widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                if (dialogScreen != null && dialogScreen.isVisible()) {
                    dialogScreen.dismiss();
                    dialogScreen = null;
                }
                logger.debug("execute DELETE_FRIEND [" + contact.getPhoneNumber() + "]");
                // The contact's timestamp identifies the friend to delete; the updated list comes
                // back through friendsDeletionObserver.
                friendsNumbersViewModel.dispatch("DELETE_FRIEND", contact.getTimestamp());
            }

            @Override
            public void onSecondButtonClicked() {
                if (dialogScreen != null && dialogScreen.isVisible()) {
                    dialogScreen.dismiss();
                    dialogScreen = null;
                }
            }
        });

        return widget;
    }

    /**
     * Unlike the button handlers, this leaves dialogScreen set; onContactSelected overwrites it
     * right after.
     */
    private void dismissDialog() {
        if (isDialogVisible()) {
            dialogScreen.dismiss();
        }
    }

    private boolean isDialogVisible() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    @Override
    public boolean consumesBack() {
        // Clears every shared list and result, so the activity-scoped view models hold nothing
        // stale when this screen or another reads them again. It returns false after clearing.
        contactsViewModel.getContactsListLiveData().setValue(null);
        contactsViewModel.getContactsLiveData().setValue(null);
        friendsNumbersViewModel.getFriendsLiveData().setValue(null);
        friendsNumbersViewModel.getDeleteFriendLiveData().setValue(null);
        return false;
    }

    /**
     * Returns true when both lists have the same size and every number in listA matches some
     * number in listB by PhoneNumberUtils.compare. Each number is taken from getNote and filtered
     * by StringUtils.filterPhoneNumber. Order does not matter, and two empty lists count as equal.
     * Entries of listB may be matched more than once, so listA [X, X] against listB [X, Y] returns
     * true.
     */
    private boolean compareContactNumbers(List<ContactUiModel> listA, List<ContactUiModel> listB) {
        // A size difference alone means the lists differ, skipping the nested scan.
        if (listA.size() != listB.size()) {
            return false;
        }

        for (ContactUiModel contactA : listA) {
            boolean match = false;
            for (ContactUiModel contactB : listB) {
                if (PhoneNumberUtils.compare(StringUtils.filterPhoneNumber(contactA.getNote()), StringUtils.filterPhoneNumber(contactB.getNote()))) {
                    match = true;
                    break;
                }
            }
            // at least one number didn't match
            if (!match) {
                return false;
            }
        }
        return true;
    }
}
