/*
 * Shows the kit cards of the selected product in a ViewPager2, or a tutorial page with an
 * add-policy button when there are none. Subclasses supply the card and service LiveData and react
 * when a page settles. Card results go from getCardsData through cardsObserver into showCards or
 * showEmptyState, and both end by hiding the activity loader. The pager adapter is built only in
 * setupPager, which is posted after the view is laid out, so showCards keeps lastCards and
 * isEmptyState for setupPager and onResume to replay. The selected page is shared through the
 * activity-scoped KitViewModel, and the badges request sent in onResume reposts the toolbar.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.BadgesDTO;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.utils.Utils;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutKitbaseKitCardContainerBinding;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.view.AlfaStackTransformerPager;
import sysdata.it.kitbase.ui.view.DashboardCardLayoutManager;
import sysdata.it.kitbase.ui.view.ServiceKitScrollAnimation;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiInterface;
import sysdata.it.kitbase.ui.widget.view.KitCardListFragmentPagerAdapter;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitbase.viewmodel.ProductViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import app.navigation.NavigationManager;

/**
 * Subclasses implement getCardsData, getServiceData, initView and onPageSettled; initView runs
 * inside onCreateView after the pager is configured and before the add-policy button is bound.
 */
public abstract class KitCardContainerFragment extends BaseApplicationFragment {
    private final static BaseLogger LOGGER = BaseLoggerFactory.forClass(KitCardContainerFragment.class);

    /**
     * Protected so subclasses can reach the inflated views, for example from initView; it is null
     * until onCreateView has run.
     */
    protected LayoutKitbaseKitCardContainerBinding binding;
    private ProductViewModel productViewModel;
    private KitViewModel kitViewModel;
    private DashboardCardLayoutManager layoutManager;
    private NavigationDrawerViewModel navigationDrawerViewModel;
    private KitCardListFragmentPagerAdapter pagerAdapter;
    /**
     * Starts true, so getPrimaryColors returns primaryColors until showCards has run once.
     */
    private boolean isEmptyState = true;
    private PageListener pageListener;
    /**
     * The last card list handed to showCards; setupPager and onResume replay it only while
     * isEmptyState is false.
     */
    private List<DashboardCardUiInterface> lastCards;

    /**
     * Both lambdas forward to private methods and are attached in onViewCreated to the view
     * lifecycle owner, so they stop receiving updates with the view.
     */
    private final Observer<KitServiceUiModel> serviceObserver = model -> applyServiceModel(model);
    private final Observer<Resource<BadgesDTO>> badgesObserver = resource -> updateToolbarLogo(resource);
    /**
     * LoaderObserver routes a failed load to onError, which ends in the empty state, and a
     * successful one to onData.
     */
    private final Observer<Resource<List<DashboardCardUiInterface>>> cardsObserver = new LoaderObserver<List<DashboardCardUiInterface>>() {
        @Override
        public void onError(List<DashboardCardUiInterface> cards, Throwable e) {
            super.onError(cards, e);
            showEmptyState();
        }

        @Override
        public void onData(List<DashboardCardUiInterface> cards) {
            if (binding == null && cards == null) {
                return;
            }
            if (cards == null || cards.isEmpty()) {
                showEmptyState();
            } else {
                // stop at the first selected card
                boolean selected = false;
                for (int i = 0; i < cards.size() && !selected; i++) {
                    selected = cards.get(i).isSelected();
                }
                // A selected card gets 10 dp of bottom padding instead of the default 8 dp; for
                // example, a list whose second card is selected ends the loop at i = 1 and uses
                // 10.
                if (selected) {
                    setBottomPadding(10);
                } else {
                    setBottomPadding(8);
                }
                showCards(cards);
            }
            ((BaseApplicationActivity) requireActivity()).hideLoading();
        }
    }.getResourceObserver();

    /**
     * A null model means no service is shown, so swiping is enabled again; the scroll animation
     * runs in both cases with the model as given.
     */
    private void applyServiceModel(KitServiceUiModel model) {
        // swiping between cards is disabled while a service is shown
        if (model == null) {
            binding.kitCardPager.setUserInputEnabled(true);
        } else {
            binding.kitCardPager.setUserInputEnabled(false);
        }
        ServiceKitScrollAnimation.animateToKit(model, binding.getRoot(), binding.dashboardScrollView);
    }

    /**
     * Any resource that carries data, whatever its content, reposts the MENU_LOGO toolbar; a null
     * resource or one without data leaves the toolbar unchanged.
     */
    private void updateToolbarLogo(Resource withIdOfferta) {
        if (withIdOfferta != null && withIdOfferta.data != null) {
            toolbarViewModel.postToolbar(toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.MENU_LOGO));
        }
    }

    private void showTutorialPage(SdTutorialPageUiModel pageUiModel) {
        // Opens the footer of the tutorial page as a URL; bound as the tutorial page's callback in
        // showEmptyState.
        Utils.openUrl(getContext(), pageUiModel.getFooter());
    }

    private void openPolicyScreen(View v) {
        // The clicked view is ignored; the button always opens the associateChildSeat screen.
        NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.associateChildSeat);
    }

    protected abstract LiveData<Resource<List<DashboardCardUiInterface>>> getCardsData();

    protected abstract LiveData<KitServiceUiModel> getServiceData();

    protected void showEmptyState() {
        // Builds the tutorial page for the product type of the current selection, read directly
        // from its value, so a selection must already be posted.
        SdTutorialPageUiModel pageUiModel = productViewModel.buildTutorialPage(productViewModel.getItemSelection().getValue().getProductType().getValue());
        binding.tutorialPage.bind(pageUiModel, pageUiModel12 -> showTutorialPage(pageUiModel12));
        // Both layouts are made visible and the pager hidden; showCards instead hides
        // containerLayout and shows the pager, keeping noInstanceLayout visible.
        binding.noInstanceLayout.setVisibility(View.VISIBLE);
        binding.containerLayout.setVisibility(View.VISIBLE);
        binding.kitCardPager.setVisibility(View.GONE);
        // Makes getPrimaryColors return primaryColors and stops onResume and setupPager from
        // replaying lastCards.
        isEmptyState = true;
        ((BaseApplicationActivity) requireActivity()).hideLoading();
    }

    protected abstract void initView();

    protected abstract void onPageSettled(int page);

    /**
     * Results can arrive before the posted setupPager runs. pagerAdapter is then still null, so
     * the cards are kept and set once setupPager has created it.
     */
    protected void showCards(List<DashboardCardUiInterface> cards) {
        lastCards = cards;
        binding.noInstanceLayout.setVisibility(View.VISIBLE);
        binding.containerLayout.setVisibility(View.GONE);
        binding.kitCardPager.setVisibility(View.VISIBLE);
        // The kit name for the adapter comes from the same selection that showEmptyState reads.
        String kitName = productViewModel.getItemSelection().getValue().getProductType().getKitValue();

        // Also called while pagerAdapter is still null, in which case the pager has no adapter
        // until setupPager sets one.
        binding.kitCardPager.setAdapter(pagerAdapter);
        if (pagerAdapter != null) {
            // the page callback is detached while the cards are replaced
            binding.kitCardPager.unregisterOnPageChangeCallback(pageListener);
            pagerAdapter.setCards(cards, kitName);
            binding.kitCardPager.registerOnPageChangeCallback(pageListener);
            // Restores the page kept in KitViewModel without animation, so refilling the adapter
            // does not scroll through the cards.
            binding.kitCardPager.setCurrentItem(kitViewModel.getSelectedPosition(), false);
        }
        // Runs even when the adapter is missing, so subclasses see the stored position after every
        // card update.
        onPageSettled(kitViewModel.getSelectedPosition());
        isEmptyState = false;
        ((BaseApplicationActivity) requireActivity()).hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoping the provider to the activity shares these view models with other fragments of
        // the same activity; kitViewModel must be set here because onCreateView reads it.
        ViewModelProvider architectureViewModelProvider = new ViewModelProvider(activity);
        productViewModel = architectureViewModelProvider.get(ProductViewModel.class);
        kitViewModel = architectureViewModelProvider.get(KitViewModel.class);
        layoutManager = architectureViewModelProvider.get(DashboardCardLayoutManager.class);
        navigationDrawerViewModel = architectureViewModelProvider.get(NavigationDrawerViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_kitbase_kit_card_container, container, false);
        // Requested again from the same activity-scoped provider, which returns the instance
        // already obtained in onCreate.
        productViewModel = new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
        pageListener = new PageListener();
        binding.kitCardPager.registerOnPageChangeCallback(pageListener);
        // Keeps two pages on each side of the current one alive.
        binding.kitCardPager.setOffscreenPageLimit(2);
        binding.kitCardPager.setCurrentItem(kitViewModel.getSelectedPosition(), false);
        binding.kitCardPager.setClipToPadding(false);
        binding.kitCardPager.setUserInputEnabled(true);
        initView();
        SdButtonUiModel addPolicy = new SdButtonUiModel.Builder().setText(getContext().getString(R.string.policy_data_title))
                .setFontFamily(Configuration.getColor().getFontFamily())
                .setTypeface(Configuration.getColor().getLanguage())
                .setMaxLines(-1).build();

        binding.addPolicyButton.bind(addPolicy);
        binding.addPolicyButton.setOnClickListener(v -> openPolicyScreen(v));
        binding.addPolicyButton.setVisibility(View.VISIBLE);
        // Starts at 8 dp until the first card result chooses between 8 and 10.
        setBottomPadding(8);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // The page callback is detached before unbinding, so it no longer writes positions
            // into kitViewModel.
            binding.kitCardPager.unregisterOnPageChangeCallback(pageListener);
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is emptied on every resume and filled again with the last cards shown.
        if (pagerAdapter != null) {
            pagerAdapter.clearCards();
            if (lastCards != null && !isEmptyState) {
                showCards(lastCards);
            }
        }
        // Requests a badge refresh; the result arrives through badgesObserver and reposts the
        // toolbar.
        navigationDrawerViewModel.dispatchAction("RETRIEVE_BADGES");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so a recreated view registers these observers again and the
        // old view's observers are dropped.
        getCardsData().observe(this.getViewLifecycleOwner(), cardsObserver);
        getServiceData().observe(this.getViewLifecycleOwner(), serviceObserver);
        navigationDrawerViewModel.getBadges().observe(this.getViewLifecycleOwner(), badgesObserver);

        if (getView() != null) {
            // the pager needs the measured view height
            getView().post(() -> setupPager());
        }
    }

    private void setupPager() {
        try {
            // The adapter is created only when the field is null, so it outlives a recreated view.
            if (pagerAdapter == null) {
                pagerAdapter = new KitCardListFragmentPagerAdapter(getChildFragmentManager(), getLifecycle(), getContext());
            }

            if (getView() != null) {
                // Gives the adapter the laid-out height of this fragment's view, which is why
                // setupPager is posted and not run directly.
                pagerAdapter.setExpectedHeight(getView().getHeight());
            }

            Fragment overrideParent = getParentFragment();

            // Root view of the parent fragment's view, or null when there is no parent or its view
            // is gone; with no root, the footer height is 0.
            View rootView = overrideParent != null ? overrideParent.getView() != null ? overrideParent.getView().getRootView() : null : null;

            int height = rootView != null ? rootView.findViewById(R.id.kit_list_item_widget).getHeight() : 0;

            layoutManager.setFooterHeight(height);
            if (binding.kitCardPager != null) {
                binding.kitCardPager.setAdapter(pagerAdapter);
                binding.kitCardPager.setPageTransformer(new AlfaStackTransformerPager());
                // Replays cards that arrived before the adapter existed.
                if (lastCards != null && !isEmptyState) {
                    showCards(lastCards);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while setting up the pager is logged and not rethrown.
            LOGGER.error("onViewCreated: ", e);
        }

    }

    @Override
    public int[] getPrimaryColors() {
        if (isEmptyState) {
            return primaryColors;
        }
        return gradientColors;
    }

    /**
     * Bottom padding of the card pager, in dp.
     */
    private void setBottomPadding(int bottomDp) {
        // Only the bottom padding changes and the other three sides keep their values; the dp
        // value goes through Utils.dpToPx and is truncated to an int.
        binding.kitCardPager.setPadding(binding.kitCardPager.getPaddingLeft(), binding.kitCardPager.getPaddingTop(),
                binding.kitCardPager.getPaddingRight(), (int) Utils.dpToPx(bottomDp));
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        // The title argument is ignored; the toolbar is always the MENU_LOGO layout.
        return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.MENU_LOGO);
    }

    /**
     * Records the selected page in KitViewModel and calls onPageSettled once scrolling stops.
     */
    private class PageListener extends ViewPager2.OnPageChangeCallback {

        private int page;

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // 0 is ViewPager2.SCROLL_STATE_IDLE, and the page from the latest onPageSelected is
            // reported, so a drag that returns to the same page reports that page again.
            if (state == 0) {
                onPageSettled(page);
            }
        }

        @Override
        public void onPageSelected(int position) {
            page = position;
            // Stored right away so that showCards and onCreateView restore this page after the
            // adapter is refilled.
            kitViewModel.setSelectedPosition(page);
        }
    }
}
