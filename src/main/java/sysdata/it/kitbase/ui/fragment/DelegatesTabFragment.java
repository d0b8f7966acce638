/*
 * Base for a delegates tab: each subclass supplies a filter type and value, and the tab shows
 * either a delegate list or a walkthrough inside a child container. onCreate reads the filters,
 * onViewCreated creates this fragment's own DelegateTabViewModel, hands it the filter type and
 * observes its card list, and onResume asks for a reload, so the list is refreshed every time the
 * tab resumes. Each delivered result swaps the child fragment: a non-empty list shows a new
 * DelegateListFragment, which reads the same view model, while an empty list or the
 * invitations-not-found error shows the walkthrough.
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

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.CustomNetworkException;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.DelegateCardUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.Utils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentDelegatesTabBinding;
import sysdata.it.kitbase.viewmodel.DelegateTabViewModel;

public abstract class DelegatesTabFragment extends BaseApplicationFragment implements TabKitFragment.TabKitFragmentInstance {

    private FragmentDelegatesTabBinding binding;
    private DelegateTabViewModel tabViewModel;
    private SystemStatusViewModel statusViewModel;
    /**
     * Generated in onViewCreated and given to the tab container, so every tab instance has a
     * distinct id for its child fragment transactions.
     */
    protected int containerId;
    protected String filterType = null;
    protected String filterValue = null;

    /**
     * Decides which child fragment fills the container from each load result.
     */
    private final Observer<Resource<List<DelegateCardUiModel>>> listObserver = new LoaderObserver<List<DelegateCardUiModel>>() {

        @Override
        public void onError(List<DelegateCardUiModel> data, Throwable e) {
            if (e instanceof CustomNetworkException) {
                CustomNetworkException customNetworkException = (CustomNetworkException) e;

                // Only this exact error message is treated as an empty result; it shows the
                // walkthrough and lowers the pending request count instead of taking the default
                // error path.
                if (customNetworkException.getErrorObj() != null &&
                        customNetworkException.getErrorObj().getMessage().equals("404024: Invitations not found")) {

                    showWalkthrough();

                    statusViewModel.adjustPendingRequests(false);
                } else {
                    super.onError(data, e);
                }
            } else {
                super.onError(data, e);
            }
        }

        @Override
        public void onData(List<DelegateCardUiModel> list) {
            // A null or empty list shows the walkthrough; otherwise a new list fragment replaces
            // whatever the container held, and it reads the cards from this fragment's view model.
            if (list == null || list.size() == 0) {
                showWalkthrough();
            } else {
                // The filter type and value become the list fragment's contact email and contact
                // name, in that order.
                DelegateListFragment df = DelegateListFragment.newInstance(filterType, filterValue, list);
                Utils.replaceFragment(getChildFragmentManager(), containerId, df);
            }
        }
    }.getResourceObserver();

    protected void showWalkthrough() {
        WalkthroughDelegatesFragment df = WalkthroughDelegatesFragment.newInstance(filterType, filterValue);
        Utils.replaceFragment(getChildFragmentManager(), containerId, df);
    }

    protected abstract String getFilterType();

    protected abstract String getFilterValue();

    @Override
    public void onTabsReady() {
        // No implementation is required here.
    }

    @Override
    public void onTabRefresh() {
        // No implementation is required here.
    }

    @Override
    public void onHomeSelected() {
        // No implementation is required here.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here, before the view exists, so the view model and child fragments created
        // later all get the subclass's values.
        filterType = getFilterType();
        filterValue = getFilterValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delegates_tab, container, false);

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
    public void onResume() {
        super.onResume();
        // Relies on onViewCreated having run first to create tabViewModel; the reload is sent on
        // every resume, and the filter type goes with it.
        tabViewModel.executeRequest("RETRIVE_DELEGATES", filterType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();

        if (activity != null) {
            statusViewModel = new ViewModelProvider(activity).get(SystemStatusViewModel.class);
        }

        // Scoped to this fragment so that child DelegateListFragments, which ask for it from their
        // parent, get the same instance.
        tabViewModel = new ViewModelProvider(this).get(DelegateTabViewModel.class);
        tabViewModel.setKit(filterType);
        tabViewModel.getDelegateCards().observe(getViewLifecycleOwner(), listObserver);
        // The id is assigned before any load result can replace the child fragment, since that
        // replacement targets containerId.
        containerId = View.generateViewId();
        binding.tabContainer.setId(containerId);
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.BACK_LOGO);
    }
}
