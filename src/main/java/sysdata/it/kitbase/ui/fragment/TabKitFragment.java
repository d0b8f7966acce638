/*
 * Shows a tab strip and a view pager whose tabs come from a tab layout model held in the
 * activity-scoped KitViewModel. onCreateView gets the shared view models, observes the tab layout
 * model, seeds a default model at tab 0 when none exists and posts the HOME section. Each observed
 * model reaches setupTabs, which creates the pager adapter on the first call and afterwards only
 * swaps its tab list. reset posts null as the model, which the observer ignores, so the next
 * non-null model builds the tabs again.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentTabKitBinding;
import sysdata.it.kitbase.ui.adapter.TabKitScreenFragmentPagerAdapter;
import sysdata.it.kitbase.ui.widget.model.KitScreenTabLayoutUiModel;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.ui.widget.view.SdTabLayout;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

public class TabKitFragment extends BaseApplicationFragment {

    protected FragmentTabKitBinding binding;
    protected TabKitScreenFragmentPagerAdapter pagerAdapter;
    private ToolbarViewModel toolbarViewModel;
    private KitViewModel kitViewModel;
    private ProductViewModel productViewModel;

    /**
     * Decides whether a newly observed model rebuilds the tabs. It does when the current value's
     * selected position differs from the model's, when both positions are 0, or when no adapter
     * exists yet. For example, with an adapter in place and both positions at 2 nothing is
     * rebuilt, while at position 0 setupTabs runs again.
     */
    private final Observer<KitScreenTabLayoutUiModel> tabObserver = new Observer<KitScreenTabLayoutUiModel>() {
        @Override
        public void onChanged(KitScreenTabLayoutUiModel model) {
            // reset posts null to the tab layout, so a null model has to be ignored here.
            if (model == null) {
                return;
            }

            // Rebuild the tabs when the selection changes, on the first tab or before the adapter exists.
            if (kitViewModel.getTabLayout().getValue().getSelectedPosition() != model.getSelectedPosition() ||
                    (kitViewModel.getTabLayout().getValue().getSelectedPosition() == 0 && model.getSelectedPosition() == 0) ||
                    pagerAdapter == null) {
                setupTabs(kitViewModel.getTabLayout().getValue());
            }
        }
    };

    public interface TabKitFragmentInstance {
        void onTabsReady();
        void onTabRefresh();
        void onHomeSelected();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_kit, container, false);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            toolbarViewModel = new ViewModelProvider(activity).get(ToolbarViewModel.class);
            productViewModel = new ViewModelProvider(activity).get(ProductViewModel.class);
            kitViewModel = new ViewModelProvider(activity).get(KitViewModel.class);
        }

        // The observer is tied to the view lifecycle owner, so updates stop once the view is
        // destroyed. It is registered before the default model is seeded, so that model is
        // delivered to setupTabs once the view is active.
        kitViewModel.getTabLayout().observe(getViewLifecycleOwner(), tabObserver);

        if (kitViewModel.getTabLayout() == null || kitViewModel.getTabLayout().getValue() == null) {
            selectDefaultTab();
        }
        kitViewModel.postSection(KitSection.HOME);

        return binding.getRoot();
    }

    /**
     * Selects a tab directly on the tab widget and does nothing when the binding holds no tab
     * layout.
     */
    public void selectTab(int index) {
        SdTabLayout tabLayout = binding.tabLayout;
        if (tabLayout != null) {
            tabLayout.selectTab(index);
        }
    }

    /**
     * Seeds the view model's tab layout with position 0, which the observer then turns into tabs.
     */
    public void selectDefaultTab() {
        kitViewModel.initTabLayout(0);
    }


    @Override
    public boolean consumesBack() {
        return false;
    }

    private void setupTabs(KitScreenTabLayoutUiModel model) {
        binding.tabLayout.setUiModel(model);

        // The adapter is built only on the first call, using the selected product's kit value.
        // Later calls keep the same adapter and only hand it the new tab list.
        if (pagerAdapter == null) {
            pagerAdapter = new TabKitScreenFragmentPagerAdapter(getChildFragmentManager(), getActivity(),
                    model.getTabs(), productViewModel.getItemSelection().getValue().getProductType().getKitValue());
            binding.viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setTabs(model.getTabs());
        }

        // Swiping between pages is enabled only while the model is visible.
        binding.viewPager.setSwipeEnabled(model.isVisible());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setupWithAdapter(pagerAdapter, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                binding.tabLayout.updateTabColor(tab, true);
                // The position check skips the update when the firing tab already matches the
                // model's position, as happens for the selectTab call at the end of this method.
                if (model.getSelectedPosition() != tab.getPosition()) {
                    model.setSelectedPosition(tab.getPosition());
                    pagerAdapter.updateFragmentVisibility(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                binding.tabLayout.updateTabColor(tab, false);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
                // no-op
            }
        });

        // The stored position is selected last, after the listener is attached, so the listener
        // gives that tab the selected colour.
        binding.tabLayout.selectTab(model.getSelectedPosition());
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        // The title argument is not used; the toolbar always uses the BACK_TITLE layout with the
        // text "kit".
        return toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                "kit");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Only after tabs were set up: the pager adapter finishes its pending update and the tab
        // layout model is cleared with null.
        if(pagerAdapter != null) {
            pagerAdapter.finishUpdate(binding.viewPager);
            kitViewModel.postTabLayout(null);
        }
    }
}
