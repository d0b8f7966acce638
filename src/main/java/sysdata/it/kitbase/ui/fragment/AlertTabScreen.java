/*
 * Serves as an abstract base for a tab that lists alerts. Subclasses supply the alert LiveData,
 * the filter spinner model, whether the spinner is shown and how it is bound. onCreateView builds
 * the list and shows or hides the filter row. onViewCreated gets the view models, binds the
 * spinner and starts observing alerts. Each alert result is posted to the adapter and toggles an
 * empty-state text.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.AlertItemUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.SpinnerUiModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentAlertTabScreenBinding;
import sysdata.it.kitbase.ui.adapter.AlertListAdapter;
import sysdata.it.kitbase.viewmodel.KitViewModel;

public abstract class AlertTabScreen extends BaseApplicationFragment implements TabKitFragment.TabKitFragmentInstance {

    /**
     * Kept so the data binding can be unbound in onDestroy, and used by subclasses to reach the
     * layout's views.
     */
    protected FragmentAlertTabScreenBinding binding;
    private KitViewModel kitViewModel;
    protected SystemStatusViewModel systemStatusViewModel;
    protected AlertListAdapter alertAdapter;

    /**
     * Called once in onViewCreated, and its result is passed straight to bindSpinner.
     */
    protected abstract SpinnerUiModel getSpinnerUiModel();

    protected abstract LiveData<Resource<List<AlertItemUiModel>>> getAlertItems();

    /**
     * Read twice in onCreateView, so the spinner and its divider are always shown or hidden
     * together.
     */
    protected abstract boolean shouldShowSpinner();

    protected abstract void bindSpinner(SpinnerUiModel spinnerUiModel);

    /**
     * Left empty, so refreshing the tab reloads nothing here.
     */
    @Override
    public void onTabRefresh() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_alert_tab_screen,
                container,
                false
        );

        binding.alertRecycler.setNestedScrollingEnabled(false);

        alertAdapter = new AlertListAdapter();
        // Auto-measure lets the list size itself to its content, since nested scrolling is turned
        // off.
        LinearLayoutManager alertLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        binding.alertRecycler.setLayoutManager(alertLayoutManager);
        binding.alertRecycler.setAdapter(alertAdapter);

        binding.filterSpinner.setVisibility(shouldShowSpinner() ? View.VISIBLE : View.GONE);
        binding.filterDivider.setVisibility(shouldShowSpinner() ? View.VISIBLE : View.GONE);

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both view models are activity-scoped and stay null if no activity is attached.
        if (getActivity() != null) {
            kitViewModel = new ViewModelProvider(getActivity())
                    .get(KitViewModel.class);

            systemStatusViewModel = new ViewModelProvider(getActivity())
                    .get(SystemStatusViewModel.class);
        }

        // The spinner is bound before the alert observer is registered.
        bindSpinner(getSpinnerUiModel());

        Observer<Resource<List<AlertItemUiModel>>> alertObserver =
                new LoaderObserver<List<AlertItemUiModel>>() {

                    @Override
                    public void onData(List<AlertItemUiModel> data) {
                        // A null list leaves the adapter and the empty-state text unchanged.
                        if (data == null) {
                            return;
                        }

                        alertAdapter.postAlerts(data);

                        // The status text is shown only for an empty list, so 0 alerts gives
                        // VISIBLE and 3 alerts gives GONE.
                        binding.statusText.setVisibility(
                                data.isEmpty() ? View.VISIBLE : View.GONE
                        );
                    }
                }.getResourceObserver();

        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        getAlertItems().observe(getViewLifecycleOwner(), alertObserver);
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String tag) {
        return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.BACK_LOGO);
    }
}
