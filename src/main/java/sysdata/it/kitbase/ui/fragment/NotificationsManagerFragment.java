/*
 * Lists the notification toggles loaded through NotificationsViewModel and saves the notification
 * choice with a save button. onCreateView attaches two observers and dispatches the load action;
 * the loaded toggle map fills the list and binds the button. Tapping the notification toggle flips
 * the checked flag in the view model's map, and saving dispatches a post or delete action based on
 * that flag. The save result is shown as a notification through SystemStatusViewModel and then
 * cleared.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.ToggleUiModel;
import sysdata.it.core.ui.widget.view.ToggleWidget;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentNotificationsManagerBinding;
import sysdata.it.kitbase.ui.adapter.PermissionListAdapter;
import sysdata.it.kitbase.viewmodel.NotificationsViewModel;

public class NotificationsManagerFragment extends BaseApplicationFragment {

    private FragmentNotificationsManagerBinding binding;
    private PermissionListAdapter permissionAdapter;
    private NotificationsViewModel notificationsViewModel;
    private SystemStatusViewModel systemStatusViewModel;

    /**
     * Handles only the toggle whose on-label is NOTIFICATION_TOGGLE_ID, flipping the copy in the
     * view model's current map that toggleNotifications reads on save. The map must already be
     * loaded, because its value is read without a check.
     */
    ToggleWidget.ToggleListener toggleListener = new ToggleWidget.ToggleListener() {
        @Override
        public void onToggle(ToggleUiModel toggle) {
            // keep the stored notification toggle in sync with the widget
            if (toggle != null && toggle.getOnLabel() != null && toggle.getOnLabel().equals("NOTIFICATION_TOGGLE_ID")) {
                Map<String, ToggleUiModel> toggleStates = notificationsViewModel.getToggleStates().getValue().data;
                ToggleUiModel notificationToggle = toggleStates.get("NOTIFICATION_TOGGLE_ID");
                notificationToggle.setChecked(!notificationToggle.isChecked());
            }
        }
    };

    final Observer<Resource<Map<String, ToggleUiModel>>> togglesObserver = new LoaderObserver<Map<String, ToggleUiModel>>() {
        @Override
        public void onData(Map<String, ToggleUiModel> data) {
            if (data == null) return;

            // Copies the map values into a list in the order that values() returns them.
            onTogglesLoaded(new ArrayList<>(data.values()));
        }
    }.getResourceObserver();

    final Observer<Resource<Boolean>> saveObserver = new LoaderObserver<Boolean>() {
        @Override
        public void onData(Boolean unUsed) {
            if (unUsed == null) return;

            NotificationUiModel notification = new NotificationUiModel.Builder()
                    .setTitle("NOTIFICATION_TOGGLE_ID")
                    .setMessage(unUsed ? "Impostazioni salvate con successo" : "Errore nel salvataggio delle impostazioni")
                    .build();
            systemStatusViewModel.postNotification(notification);
            // Resetting the result to null sends the next delivery into the null check above, so a
            // stored result is not shown again when the view is recreated.
            notificationsViewModel.postNotificationResult(null);
        }
    }.getResourceObserver();

    private void setupSaveButton() {
        SdButtonUiModel model = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_save))
                .setMaxLines(-1)
                .build();

        binding.saveButton.bind(model);
        // Bound again each time the toggles load, replacing the previous click listener.
        binding.saveButton.setOnClickListener(v -> onSaveClicked(v));
    }

    private void onSaveClicked(View view) {
        toggleNotifications();
    }

    private void setupList(List<ToggleUiModel> models) {
        // A null or empty list leaves the RecyclerView without a new adapter.
        if (models == null || models.size() == 0) return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        binding.notificationsList.setLayoutManager(layoutManager);
        binding.notificationsList.setHasFixedSize(true);
        // The adapter shares toggleListener, so taps flow back into the view model's map.
        permissionAdapter = new PermissionListAdapter(models, toggleListener);
        binding.notificationsList.setAdapter(permissionAdapter);
    }

    private void toggleNotifications() {
        Map<String, ToggleUiModel> toggleStates = notificationsViewModel.getToggleStates().getValue().data;
        ToggleUiModel notificationToggle = toggleStates.get("NOTIFICATION_TOGGLE_ID");
        // A checked toggle posts the notification setting and an unchecked one deletes it; the
        // result comes back through saveObserver.
        if (notificationToggle.isChecked()) {
            notificationsViewModel.dispatchAction("POST_NOTIFICATION_ACTION");
        } else {
            notificationsViewModel.dispatchAction("DELETE_NOTIFICATION_ACTION");
        }
    }

    private void onTogglesLoaded(List<ToggleUiModel> models) {
        setupList(models);
        setupSaveButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_manager, container, false);
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);
        notificationsViewModel = new ViewModelProvider(getActivity()).get(NotificationsViewModel.class);

        // The observers are attached first and the load is dispatched afterwards; results reach
        // togglesObserver through the view lifecycle owner.
        notificationsViewModel.getToggleStates().observe(this.getViewLifecycleOwner(), togglesObserver);
        notificationsViewModel.getNotificationResult().observe(this.getViewLifecycleOwner(), saveObserver);
        notificationsViewModel.dispatchAction("RETRIVE_NOTIFICATIONS");
        binding.notificationsList.setNestedScrollingEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        // Returns null when toolbarViewModel is not set; otherwise returns a back-and-title
        // toolbar with the settings title, ignoring the title argument.
        return toolbarViewModel != null ? toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                CoreApplicationContext.getAppContext().getString(R.string.menu_settings_manage_notifications_title))
                : null;
    }
}
