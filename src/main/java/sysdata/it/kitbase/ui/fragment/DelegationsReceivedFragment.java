/*
 * Hosts a tabbed pager of received delegations. It obtains three activity-scoped view models,
 * builds the pager adapter from the tab layout model and links the tab strip to the pager. Each
 * resume asks the delegations view model to reload. When the received list arrives, the observer
 * sets the same adapter on the pager again. A successful confirm result posts a toast through the
 * system status view model. Both a success and an error then reset the confirm result to an empty
 * success value. Tab choices are copied into the tab layout model and into selectedTabPosition,
 * which is selected again whenever the tabs are set up.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentDelegationsReceivedBinding;
import sysdata.it.kitbase.ui.adapter.TabDelegationReceivedPagerAdapter;
import sysdata.it.kitbase.ui.widget.model.KitScreenTabLayoutUiModel;
import sysdata.it.kitbase.viewmodel.DelegationsReceivedViewModel;

public class DelegationsReceivedFragment extends BaseApplicationFragment {

    /**
     * Built only while null in setupTabs, so one adapter instance serves every later view of this
     * fragment and every reload.
     */
    protected TabDelegationReceivedPagerAdapter pagerAdapter;
    private DelegationsReceivedViewModel delegationsViewModel;
    private FragmentDelegationsReceivedBinding binding;
    private ToolbarViewModel toolbarViewModel;
    /**
     * Last tab the user picked, starting at 0; setupTabs selects it again after linking, so a
     * recreated view opens on the same tab.
     */
    private int selectedTabPosition = 0;
    private SystemStatusViewModel systemStatusViewModel;

    /**
     * getResourceObserver turns the LoaderObserver into the plain Observer that LiveData needs,
     * and only successful data reaches onData here.
     */
    final Observer<Resource<List<ItemModel>>> itemsObserver = new LoaderObserver<List<ItemModel>>() {
        @Override
        public void onData(List<ItemModel> data) {

            // The list itself is not read; the pages get the received data from the shared view
            // model, and setting the adapter again makes the pager lay out its pages anew.
            binding.kitViewpager.setAdapter(pagerAdapter);
        }
    }.getResourceObserver();

    final Observer<Resource<SuccessResponse>> responseObserver = new LoaderObserver<SuccessResponse>() {
        @Override
        public void onError(SuccessResponse data, Throwable throwable) {
            super.onError(data, throwable);
            // Clearing the error with an empty success stops LiveData from handing the old error
            // to the next observer, for example after the view is recreated.
            delegationsViewModel.getConfirmResult().setValue(Resource.success(null));
        }

        @Override
        public void onData(SuccessResponse data) {
            // A null response or one with isSuccess false shows nothing and leaves the confirm
            // result unchanged; if the empty reset value is delivered here, its null data is
            // skipped by this check.
            if (data != null && data.isSuccess()) {
                NotificationUiModel not = new NotificationUiModel.Builder()
                        .setMessage(CoreApplicationContext.getAppContext().getString(R.string.delegates_received_cta_toast)
                        )
                        .build();
                systemStatusViewModel.postNotification(not);
                // LiveData gives its last value to each new observer, so resetting it after
                // posting keeps the toast from appearing again when the view is rebuilt.
                delegationsViewModel.getConfirmResult().setValue(Resource.success(null));
            }
        }
    }.getResourceObserver();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delegations_received, container, false);
        // Activity scope lets DelegationsReceivedTabFragment pages get these same
        // DelegationsReceivedViewModel and ToolbarViewModel instances.
        toolbarViewModel = new ViewModelProvider(getActivity()).get(
                ToolbarViewModel.class);
        delegationsViewModel = new ViewModelProvider(getActivity()).get(
                DelegationsReceivedViewModel.class);
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);

        // Bound to the view lifecycle, so the observers stop when the view is destroyed and are
        // added anew on the next onCreateView.
        delegationsViewModel.getReceived().observe(getViewLifecycleOwner(), itemsObserver);
        delegationsViewModel.getConfirmResult().observe(getViewLifecycleOwner(), responseObserver);

        KitScreenTabLayoutUiModel tabLayout = delegationsViewModel.getTabLayout();

        binding.delegateTabs.setUiModel(tabLayout);
        // Must run after setUiModel, because setupTabs wires delegateTabs, which now holds the tab
        // model.
        setupTabs();

        return binding.getRoot();
    }

    /**
     * Links tab strip and pager, installs the selection listener and restores the last chosen tab.
     */
    private void setupTabs() {
        final KitScreenTabLayoutUiModel tabLayout = delegationsViewModel.getTabLayout();
        if (pagerAdapter == null) {
            pagerAdapter = new TabDelegationReceivedPagerAdapter(getChildFragmentManager(),
                    getActivity(),
                    tabLayout.getTabs());
            binding.kitViewpager.setAdapter(pagerAdapter);
        }
        binding.delegateTabs.setupWithViewPager(binding.kitViewpager);
        binding.delegateTabs.setupWithAdapter(pagerAdapter,
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        binding.delegateTabs.updateTabColor(tab, true);
                        // Guard against repeat work: if the model already holds position 1 and
                        // selectTab(1) fires this callback, only the tab colour changes and the
                        // visibility update is skipped.
                        if (tabLayout.getSelectedPosition() != tab.getPosition()) {
                            tabLayout.setSelectedPosition(tab.getPosition());
                            pagerAdapter.updateFragmentVisibility(tab.getPosition());
                            selectedTabPosition = tab.getPosition();
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        binding.delegateTabs.updateTabColor(tab, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // empty
                    }

                });
        binding.delegateTabs.selectTab(selectedTabPosition);
    }


    @Override
    public void onDestroy() {
        // Cancella i riferimenti
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is fetched again each time the
        // screen returns to the front.
        delegationsViewModel.retrieveDelegations("RETRIVE_DELEGATIONS");
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        // The title argument is ignored; the toolbar title always comes from the
        // menu_delegations_received string.
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                CoreApplicationContext.getAppContext().getString(R.string.menu_delegations_received));
    }
}
