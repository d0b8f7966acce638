/*
 * Runs the delegates management screen: it loads the user's delegates, keeps one delegate
 * selected, lists the invitations sent for that delegate, and offers remove-all and add actions.
 * All view models come from the activity, so the selected delegate id and the loaded data survive
 * view recreation. onCreateView registers every observer before sending the retrieve request, then
 * starts in the empty state. When delegates arrive, listObserver settles the selection and asks
 * the view model for that delegate's sent invitations; the resulting item list reaches
 * itemsObserver, which switches between the empty label and a list. Resend, delete and delete-all
 * results each post a notification and reset their LiveData.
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

import java.util.ArrayList;
import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentDelegatesManagementBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.widget.view.DelegationSentViewRenderer;
import sysdata.it.kitbase.ui.widget.view.TextHeaderViewRenderer;
import sysdata.it.kitbase.viewmodel.DelegatesManagementViewModel;

public class DelegatesManagementFragment extends BaseApplicationFragment {

    private FragmentDelegatesManagementBinding binding;
    private DelegatesManagementViewModel viewModel;
    private ToolbarViewModel activityToolbarViewModel;
    private SystemStatusViewModel statusViewModel;
    /**
     * Replaced by a new adapter each time showItems receives a non-empty list.
     */
    private RendererRecyclerViewAdapter adapter;

    protected DialogScreen dialog;

    // Observer delegates.
    final Observer<Resource<List<ItemModel>>> listObserver = new LoaderObserver<List<ItemModel>>() {
        @Override
        public void onData(List<ItemModel> data) {
            // -1 is used throughout as the value for no delegate selected or none available.
            int delegateId = -1;

            // First cycle: select the first delegate.
            if (viewModel.getSelectedDelegateId() == -1) {
                delegateId = viewModel.getFirstDelegateId();
                viewModel.setSelectedDelegateId(delegateId);
            }
            // Otherwise keep the current selection.
            else {
                delegateId = viewModel.getSelectedDelegateId();
            }

            // Load the selected delegate, if still available.
            if (delegateId != -1 && viewModel.containsDelegate(delegateId)) {
                viewModel.loadSentInvitations(delegateId);
                viewModel.setSelectedDelegateId(delegateId);
            }
            // Fall back to the first delegate if the selected one is no longer in the list.
            else if (delegateId != -1 && !viewModel.containsDelegate(delegateId)) {
                viewModel.loadSentInvitations(viewModel.getFirstDelegateId());
                viewModel.setSelectedDelegateId(viewModel.getFirstDelegateId());
            }
            // No delegate selected.
            else if (delegateId == -1) {
                // Reached when the first-delegate lookup also returned -1, meaning there is no
                // delegate to load for.
                viewModel.loadSentInvitations(-1);
            }

            // Rebinds the selector after the selection is settled, passing the view model so the
            // widget can act on it directly.
            binding.delegatesWidget.bind(viewModel.buildDelegateList(), viewModel);
        }
    }.getResourceObserver();

    /**
     * Null values are ignored; an empty list is still passed on so showItems can switch to the
     * empty state.
     */
    final Observer<List<ItemModel>> itemsObserver = new Observer<List<ItemModel>>() {
        @Override
        public void onChanged(List<ItemModel> data) {
            if (data == null) {
                return;
            }

            showItems(data);
        }
    };

    /**
     * Posts the resend notification only on a successful, non-null response, then clears the
     * result so a redelivery with null data does not post it again.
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
                viewModel.getResendResult().setValue(Resource.success(null));
            }
        }
    }.getResourceObserver();

    /**
     * Same pattern for deleting a single delegation, with its own notification text.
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
                viewModel.getDeleteResult().setValue(Resource.success(null));
            }
        }
    }.getResourceObserver();

    /**
     * Same pattern for the remove-all request sent from showDeleteAllDialog.
     */
    final Observer<Resource<SuccessResponse>> deleteAllObserver = new LoaderObserver<SuccessResponse>() {
        @Override
        public void onData(SuccessResponse data) {
            if (data != null && data.isSuccess()) {
                NotificationUiModel notification = new NotificationUiModel.Builder()
                        .setMessage(CoreApplicationContext.getAppContext().
                                getString(R.string.delegates_all_delete_toast))
                        .build();

                statusViewModel.postNotification(notification);
                viewModel.getDeleteAllResult().setValue(Resource.success(null));
            }
        }
    }.getResourceObserver();

    /**
     * The remove-all button takes its typeface, font family and icon from the Configuration colour
     * settings and its elevation from a core dimension resource; both buttons allow any number of
     * text lines.
     */
    private void setupButtons() {
        SdButtonUiModel removeButtonModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext()
                        .getString(R.string.common_button_remove_all_title))
                .setTextColor(R.drawable.ic_remove)
                .setTypeface(Configuration.getColor().getLanguage())
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setIconUrl(Configuration.getColor().getLanguage())
                .setElevation(getResources().getDimensionPixelSize(
                        sysdata.it.core.R.dimen.button_widget_border_width))
                .setMaxLines(-1)
                .build();

        binding.removeAllButton.bind(removeButtonModel);
        binding.removeAllButton.setOnClickListener(this::onRemoveAllClick);

        SdButtonUiModel addButtonModel = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext()
                        .getString(R.string.delegates_add_button_title))
                .setMaxLines(-1)
                .build();

        binding.addNewButton.bind(addButtonModel);
        binding.addNewButton.setOnClickListener(this::onAddClick);
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.isVisible();
    }

    private void onRemoveAllClick(View v) {
        confirmRemoveAll();
    }

    private void onAddClick(View v) {
        openAddScreen();
    }

    /**
     * Empty input hides the list container and the remove-all button and shows the empty label;
     * otherwise the reverse, and a new adapter is built with the header renderer and the
     * sent-delegation renderer, which also receives the view model.
     */
    private void showItems(List<ItemModel> items) {
        if (items.isEmpty()) {
            binding.managerContainer.setVisibility(View.GONE);
            binding.removeAllButton.setVisibility(View.GONE);
            binding.emptyDelegateLabel.setVisibility(View.VISIBLE);
        } else {
            binding.emptyDelegateLabel.setVisibility(View.GONE);
            binding.removeAllButton.setVisibility(View.VISIBLE);
            binding.managerContainer.setVisibility(View.VISIBLE);

            adapter = new RendererRecyclerViewAdapter();
            adapter.registerRenderer(new TextHeaderViewRenderer(0));
            adapter.registerRenderer(new DelegationSentViewRenderer(1, viewModel));
            binding.delegationList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.delegationList.setAdapter(adapter);

            adapter.setItems(items);
            // A full refresh is used because the adapter is brand new and all items are set at
            // once.
            adapter.notifyDataSetChanged();
        }
    }

    private void openAddScreen() {
        // Adding a delegate starts from the delegates tutorial screen, not directly from the first
        // add step.
        NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.tutorialDelegates);
    }

    private void confirmRemoveAll() {
        showDeleteAllDialog();
    }

    /**
     * Builds the same two-button confirm dialog as the single-delegation flow, with the delete-all
     * body text.
     */
    private void showDeleteAllDialog() {
        String completeText = CoreApplicationContext.getAppContext().
                getString(R.string.delegates_received_tab_dialog_delete_all);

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
        dialogContentWidget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                // The delete-all request is sent with the currently selected delegate id, so it
                // targets that delegate's invitations.
                viewModel.executeRequest("DELETE_ALL_DELEGATION", viewModel.getSelectedDelegateId());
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
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Dismisses only while the dialog is visible, so extra calls do nothing.
     */
    public void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_delegates_management, container, false);

        FragmentActivity activity = getActivity();

        // The view model is only assigned inside this branch, so the observe calls below need the
        // fragment to be attached to an activity.
        if (activity != null) {
            activityToolbarViewModel = new ViewModelProvider(activity).get(ToolbarViewModel.class);
            statusViewModel = new ViewModelProvider(activity).get(SystemStatusViewModel.class);
            viewModel = new ViewModelProvider(activity).get(DelegatesManagementViewModel.class);
        }

        // Observers are registered before the retrieve request so its result is delivered to them,
        // and they are tied to the view lifecycle.
        viewModel.getDelegates().observe(getViewLifecycleOwner(), listObserver);
        viewModel.getDelegateItems().observe(getViewLifecycleOwner(), itemsObserver);
        viewModel.getResendResult().observe(getViewLifecycleOwner(), resendObserver);
        viewModel.getDeleteResult().observe(getViewLifecycleOwner(), deleteObserver);
        viewModel.getDeleteAllResult().observe(getViewLifecycleOwner(), deleteAllObserver);
        viewModel.executeRequest("RETRIVE_DELEGATES");

        setupButtons();
        // Starts in the empty state until itemsObserver delivers the real list.
        showItems(new ArrayList<>());

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Ignores the title argument and uses the menu's delegates-management string as the toolbar
     * title with the back-and-title layout.
     */
    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        return activityToolbarViewModel.createToolbarWithTitle(
                ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                CoreApplicationContext.getAppContext().
                        getString(R.string.menu_delegates_manage)
        );
    }
}
