package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.view.ImageBadgeWidget;
import sysdata.it.core.utils.Utils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutHomeTabBinding;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.view.ServiceKitScrollAnimation;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;
import sysdata.it.kitbase.viewmodel.KitViewModel;

/**
 * Base for a home tab. The header frame shows the current service and the footer shows a content
 * fragment or a card view. Subclasses supply the models, fragments and live data, and handle
 * onClick for the header image footer box.
 */
public abstract class HomeTabWidget extends BaseApplicationFragment
        implements View.OnClickListener,
        TabKitFragment.TabKitFragmentInstance {

    protected DashboardCardUiModel dashboardCard;

    protected KitViewModel kitViewModel;
    protected LayoutHomeTabBinding binding;
    protected SystemStatusViewModel systemStatusViewModel;


    private Fragment contentFragment;
    private Fragment serviceFragment;

    /**
     * Posting to the header frame defers showService to a later main-thread message instead of
     * running it inside the LiveData dispatch.
     */
    private final Observer<KitServiceUiModel> serviceObserver = new Observer<KitServiceUiModel>() {
        @Override
        public void onChanged(final KitServiceUiModel service) {
            binding.headerImageFrame.post(new Runnable() {
                @Override
                public void run() {
                    showService(service);
                }
            });


        }
    };

    /**
     * chiamato al click sul contenitore del footer
     */
    protected abstract void updateContent();

    /**
     * Footer clicks go to the subclass. The clicked view is not used.
     */
    private void onContainerClick(View v) {
        updateContent();
    }


    private void replaceContentFragment() {
        // Returns early while no view has been inflated.
        if (binding == null) {
            return;
        }
        final FragmentTransaction childFragmentTransaction = getChildFragmentManager().beginTransaction();

        // The previous content fragment is passed to the transaction before the new one is
        // created, so the reference always points at the latest one.
        if (contentFragment != null) {
            childFragmentTransaction.remove(contentFragment);
        }

        contentFragment = createContentFragment();

        // When a subclass returns no content, the dashboard screen is loaded instead and nothing
        // is placed in the footer.
        if (contentFragment != null) {

            childFragmentTransaction.replace(binding.footerFrame.getId(),
                    contentFragment).commit();
        } else {
            //carica la dashboard
            NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.dashboard);

        }
    }


    private void showServiceFragment() {
        if (binding == null) {
            return;
        }
        final FragmentTransaction childFragmentTransaction = getChildFragmentManager().beginTransaction();

        // Overwrites the previous reference. showService clears the old fragment first through
        // removeServiceFragment.
        serviceFragment = createServiceFragment();
        if (serviceFragment != null) {
            childFragmentTransaction.add(binding.headerImageFrame.getId(), serviceFragment).commit();
        }

        // The header frame becomes visible even when no service fragment was created.
        binding.headerImageFrame.setVisibility(View.VISIBLE);
    }

    private void showService(KitServiceUiModel service) {
        // The old service is always cleared first, so a null service leaves the header empty.
        removeServiceFragment();
        if (service != null) {
            ServiceKitScrollAnimation.animateToKit(service, binding.badgeFrame,
                    binding.scrollView);
            showServiceFragment();
        }
    }


    public static void setLayoutHeightDp(RelativeLayout linearLayout, int heightInDp) {
        // The cast truncates rather than rounds, so 96.9 becomes 96.
        int heightInPx = (int) Utils.dpToPx(heightInDp);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.height = heightInPx;
        linearLayout.setLayoutParams(params);
    }


    public static void configureBadge(ImageBadgeWidget badge, ImageBadgeUiModel model) {
        // A null model is ignored. Otherwise the visible and highlighted flags are overwritten
        // with false before binding.
        if (model == null) {
            return;
        }
        model.setVisible(false);
        model.setHighlighted(false);
        badge.bind(model, null);
    }

    protected abstract DashboardCardUiModel createDashboardCard();

    protected abstract Owner getOwner();

    /**
     * -1 means no tab position, and setupWidget then never switches the parent tab.
     */
    protected int getTabPosition() {
        return -1;
    }

    protected abstract ViewGroup getCardContainer();

    protected abstract LiveData<KitServiceUiModel> getServiceLiveData();

    protected abstract Fragment createServiceFragment();

    protected abstract Fragment createContentFragment();

    /**
     * Expects dashboardCard from onCreate and an inflated binding. The card is bound first, then
     * the footer view is placed, then the content fragment is loaded.
     */
    protected void setupWidget() {

        binding.setModel(dashboardCard);
        binding.executePendingBindings();
        binding.scrollView.setVisibility(View.VISIBLE);

        setSpacing(0);
        binding.headerImageFooterBox.setVisibility(View.GONE);
        ViewGroup container = getCardContainer();
        if (container != null) {
            setCustomView(container);
        }

        binding.headerImageFooterBox.setOnClickListener(this);

        // Switches the parent tab only when there is an owner whose id differs from the saved user
        // id and the subclass gives a position. The parent must then be a TabKitFragment.
        if (getOwner() != null && !PreferencesManager.getSavedUserId().equals(String.valueOf(getOwner().getId())) && getTabPosition() != -1) {
            ((TabKitFragment) getParentFragment()).selectTab(getTabPosition());
        }

        replaceContentFragment();
    }

    /**
     * Rimuove il fragment che visualizza il {@link KitServiceUiModel}
     */
    public final void removeServiceFragment() {
        // Clears the header frame's views even when no service fragment was ever created.
        if (binding == null) {
            return;
        }
        if (serviceFragment != null) {
            getChildFragmentManager().beginTransaction().remove(serviceFragment)
                    .commit();
        }
        binding.headerImageFrame.removeAllViews();
    }

    public void setSpacing(int height) {
        // converte il valore in pixel senza applicarlo al layout
        Utils.dpToPx(height);
    }


    /**
     * inserisce una view da caricare all'interno del fragment.
     * Il listener associato a questo layout è definito all'interno di questa classe.
     *
     * @param view {@link View } da mostrare
     */
    public void setCustomView(View view) {
        // Any earlier view is dropped, so the footer box holds at most one child. A click on the
        // whole box reaches updateContent.
        binding.footerBox.removeAllViews();
        binding.footerBox.addView(view);
        binding.footerBox.setOnClickListener(this::onContainerClick);
    }

    /**
     * Called to do initial creation of a fragment.  This is called after
     * {@link #onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     *
     * <p>Note that this can be called while the fragment's activity is
     * still in the process of being created.  As such, you can not rely
     * on things like the activity's content view hierarchy being initialized
     * at this point.  If you want to do work once the activity itself is
     * created, see {@link #onActivityCreated(Bundle)}.
     *
     * <p>If your app's <code>Context</code> is needed at this point, you may request it by
     * calling {@link #getContext()}.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity-scoped models are shared with the other tabs. They are set before
        // createDashboardCard, so subclasses may use them there.
        kitViewModel = new ViewModelProvider(getActivity())
                .get(KitViewModel.class);
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);

        // Created once per fragment, before any view, so the card outlives view recreation.
        dashboardCard = createDashboardCard();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_home_tab, container, false);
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
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     *
     * <p>This gives subclasses a chance to initialize themselves once they know their view
     * hierarchy has been completely created. The fragment's view hierarchy is not however attached
     * to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner. A service already present is delivered on
        // observe and shown once the post runs.
        getServiceLiveData().observe(getViewLifecycleOwner(), serviceObserver);

    }


    @Override
    protected SdToolbarUiModel createToolbarModel(String title) {
        // The title argument is ignored. This screen always uses the back-and-logo toolbar.
        return toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.BACK_LOGO);
    }


}
