/*
 * Shows the delegate cards of one delegates tab and lets the user confirm a delete or a resend on
 * any card, or start adding a new delegate. In onCreateView the fragment gets the
 * DelegateTabViewModel owned by its parent DelegatesTabFragment, takes the cards that view model
 * already holds, and fills the RecyclerView once. Card clicks open a two-button confirm dialog;
 * its first button sends the request through the shared view model and shows the activity's
 * loading overlay. The resend and delete observers then post a notification through the
 * activity-scoped SystemStatusViewModel and reset the result LiveData. The add button passes the
 * contact strings from newInstance on to the add-delegate flow.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.InvitationKitDTO;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.DelegateCardUiModel;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.view.DelegateCardWidget;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentDelegateListBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.adapter.DelegateListAdapter;
import sysdata.it.kitbase.viewmodel.DelegateTabViewModel;

public class DelegateListFragment extends BaseApplicationFragment {

    private FragmentDelegateListBinding binding;
    /**
     * Set in onCreateView from getParentFragment(), so this fragment must be hosted as a child of
     * a DelegatesTabFragment or the cast fails.
     */
    private DelegatesTabFragment parentFragment;
    /**
     * Scoped to the parent fragment, so it is the same instance the parent observes and refreshes;
     * requests sent here update the parent's state.
     */
    private DelegateTabViewModel tabViewModel;
    private SystemStatusViewModel statusViewModel;
    private DelegateListAdapter adapter;
    /**
     * Holds the last confirm dialog built by showConfirmDialog; it is replaced on each new dialog
     * and checked by isDialogVisible before dismissing.
     */
    protected DialogScreen dialog;
    /**
     * A snapshot of the view model's card list, read once per onCreateView; it stays null when the
     * view model has no value yet, and then no adapter is set.
     */
    private List<DelegateCardUiModel> delegates;

    /**
     * Passed to each card through the adapter: a card body click asks to delete that delegation
     * and the action button asks to resend its invitation, both keyed by the card's tag.
     */
    private DelegateCardWidget.DelegateCardListener listener = new DelegateCardWidget.DelegateCardListener() {
        @Override
        public void onCardClick(DelegateCardUiModel cardModel) {
            showConfirmDialog("DELETE_DELEGATION", cardModel.getTag());
        }

        @Override
        public void onActionClick(DelegateCardUiModel cardModel) {
            showConfirmDialog("SEND_INVITATION", cardModel.getTag());
        }
    };

    /**
     * Filled only through newInstance; both may stay null, and they are copied into the invitation
     * kit when the add button is pressed.
     */
    private String contactEmail = null;
    private String contactName = null;

    /**
     * Reacts to the resend result: only a successful, non-null response posts the resend
     * notification.
     */
    final Observer<Resource<SuccessResponse>> resendObserver = new LoaderObserver<SuccessResponse>() {
        @Override
        public void onData(SuccessResponse data) {
            if (data != null && data.isSuccess()) {
                NotificationUiModel notification = new NotificationUiModel.Builder()
                        .setMessage(CoreApplicationContext.getAppContext().
                                getString(R.string.delegates_resend_toast))
                        .build();

                statusViewModel.postNotification(notification);
                // Resetting the LiveData to a success with null data means a later redelivery,
                // such as when the view is recreated and observes again, reaches onData with null
                // and does not post the notification a second time.
                tabViewModel.getResendResource().setValue(Resource.success(null));
            }
        }
    }.getResourceObserver();

    /**
     * Same pattern as resendObserver for the single-delegation delete result, with its own
     * notification text.
     */
    final Observer<Resource<SuccessResponse>> deleteObserver = new LoaderObserver<SuccessResponse>() {
        @Override
        public void onData(SuccessResponse data) {
            if (data != null && data.isSuccess()) {
                NotificationUiModel notification = new NotificationUiModel.Builder()
                        .setMessage(CoreApplicationContext.getAppContext().
                                getString(R.string.delegates_single_delegate_delete_toast))
                        .build();

                statusViewModel.postNotification(notification);
                // Clears the stored result so the delete notification is not shown again on a
                // later redelivery.
                tabViewModel.getDeleteResource().setValue(Resource.success(null));
            }
        }
    }.getResourceObserver();

    /**
     * Binds the add button's label, with setMaxLines(-1) passed as the line limit, and wires its
     * click to onAddClick.
     */
    private void setupAddButton() {
        SdButtonUiModel buttonModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.delegates_add_button_title))
                .setMaxLines(-1)
                .build();

        binding.addDelegateButton.bind(buttonModel);

        binding.addDelegateButton.setOnClickListener(this::onAddClick);
    }

    private boolean isDialogVisible() {
        return dialog != null && dialog.isVisible();
    }

    /**
     * Stores a fresh invitation kit in the activity-scoped status view model before navigating, so
     * the first add-delegate step can read it from there.
     */
    private void onAddClick(View v) {
        InvitationKitDTO invitationKitDTO = new InvitationKitDTO();
        // contactName goes into the product field and contactEmail into the telematic id field;
        // DelegatesTabFragment passes its filter value and filter type here.
        invitationKitDTO.setProduct(contactName);
        invitationKitDTO.setTelematicId(contactEmail);
        statusViewModel.setInvitationKit(invitationKitDTO);

        NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.addDelegateStep1);
    }

    /**
     * Creates a new vertical layout manager and a new adapter on each call; the card listener is
     * handed to the adapter so card clicks come back to this fragment.
     */
    private void setupList(List<DelegateCardUiModel> delegates) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);

        binding.delegatesList.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter content changes do not alter its own size, so
        // it can skip re-measuring on item changes.
        binding.delegatesList.setHasFixedSize(true);

        adapter  = new DelegateListAdapter(delegates, listener);
        binding.delegatesList.setAdapter(adapter);
    }

    /**
     * Only the contact email and name are stored on the new instance; the cards shown are read
     * from the parent's view model in onCreateView.
     */
    public static DelegateListFragment newInstance(String contactEmail,
                                                   String contactName,
                                                   List<DelegateCardUiModel> list) {
        DelegateListFragment df = new DelegateListFragment();
        df.setContactEmail(contactEmail);
        df.setContactName(contactName);
        return df;
    }

    /**
     * Picks the dialog body text from the request code, then builds the content model, the dialog
     * model and the widget, and shows the dialog on the activity's fragment manager.
     */
    private void showConfirmDialog(String request, String tag) {
        String completeText = "";

        if (request.equals("DELETE_DELEGATION")) {
            completeText = CoreApplicationContext.getAppContext().
                    getString(R.string.delegates_received_tab_dialog_delete);
        } else if (request.equals("SEND_INVITATION")) {
            completeText = CoreApplicationContext.getAppContext().
                    getString(R.string.delegates_received_tab_dialog_resend);
        }

        // The content model is marked cancelable while the outer dialog model below is not;
        // touching outside still dismisses because setDismissOnOutsideTouch is true.
        TwoButtonDialogContentUiModel model = new TwoButtonDialogContentUiModel.Builder()
                .setPositiveText(completeText)
                .setNeutralText(CoreApplicationContext.getAppContext()
                        .getString(R.string.common_yes_button_title))
                .setLinkText(CoreApplicationContext.getAppContext()
                        .getString(R.string.common_no_button_title))
                .setCancelable(true)
                .build();

        DialogUiModel dialogUiModel = new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext()
                        .getString(R.string.common_warning_show))
                .setCancelable(false)
                .setDismissOnOutsideTouch(true)
                .setContent(model)
                .setShowProgress(false)
                .build();

        TwoButtonDialogContentWidget dialogContentWidget = new TwoButtonDialogContentWidget(getContext());
        dialogContentWidget.bind(dialogUiModel.getContent());
        // The listener captures request and tag, so each dialog acts on the card that opened it.
        dialogContentWidget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                // The request code is re-checked so that only the two known codes reach
                // executeRequest; any other code just closes the dialog.
                if (request.equals("DELETE_DELEGATION")) {
                    tabViewModel.executeRequest("DELETE_DELEGATION", tag);
                } else if (request.equals("SEND_INVITATION")) {
                    tabViewModel.executeRequest("SEND_INVITATION", tag);
                }
                dismissDialog();
                ((KitScreen) getContext()).showLoadingOverlayIfIdle();
            }

            @Override
            public void onSecondButtonClicked() {
                dismissDialog();
            }
        });

        dialog = DialogScreen.newInstance(dialogUiModel);
        dialog.setContent(dialogContentWidget);
        // Casts the context to FragmentActivity to get the support fragment manager, and shows the
        // dialog under the tag confirmDialog.
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Skips list setup when no cards were available at view creation, leaving the RecyclerView
     * without an adapter.
     */
    private void bindDelegates() {
        if (delegates != null) {
            setupList(delegates);
        }
    }

    /**
     * Dismisses only while the dialog is visible, so repeated calls or calls before any dialog
     * exists do nothing.
     */
    public void dismissDialog() {
        if (isDialogVisible()) {
            dialog.dismiss();
        }
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delegate_list, container, false);
        // Turns off the list's own nested scrolling so an enclosing scrolling container moves it
        // as part of the page.
        binding.delegatesList.setNestedScrollingEnabled(false);
        parentFragment = (DelegatesTabFragment) getParentFragment();

        // The status view model comes from the activity, so notifications and the invitation kit
        // are shared across screens of that activity.
        statusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);
        tabViewModel = new ViewModelProvider(parentFragment).get(DelegateTabViewModel.class);
        // Both result observers are bound to the view lifecycle, so they stop on view destruction
        // and re-attach on the next onCreateView.
        tabViewModel.getResendResource().observe(getViewLifecycleOwner(), resendObserver);
        tabViewModel.getDeleteResource().observe(getViewLifecycleOwner(), deleteObserver);

        // Reads the current value once instead of observing it; a fresh list arrives when the
        // parent replaces this fragment with a new instance.
        if (tabViewModel.getDelegateCards().getValue() != null) {
            delegates = tabViewModel.getDelegateCards().getValue().data;
        }

        // The button and list are set up after delegates is read, because bindDelegates depends on
        // that field.
        setupAddButton();
        bindDelegates();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The binding is only assigned in onCreateView, so it can be null if the view was never
        // created.
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Ignores the title argument and always asks the inherited toolbar view model for the
     * back-and-logo layout.
     */
    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.BACK_LOGO);
    }
}
