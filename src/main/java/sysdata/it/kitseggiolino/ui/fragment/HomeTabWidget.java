/*
 * Seat-kit home tab built on the shared home tab widget. It supplies the dashboard card, owner,
 * header widget, content fragment and per-service detail fragment from the activity-scoped
 * KitSeggiolinoViewModel. onCreate fetches KitViewModel and KitSeggiolinoViewModel and captures
 * any card already loaded. When KitViewModel has a pending selection, onCreateView clears the card
 * LiveData, observes it and requests the telematic card by id, and rendering waits for
 * dashboardObserver to receive a non-null card. Otherwise it calls setupWidget and applyLayout at
 * once and requests the image only if a card is cached. Image results come through imageObserver,
 * and fragments and widgets are resolved by name through DependencyManager under the kitseat
 * scope.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.ImageUriWrap;
import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.core.utils.ImageManager;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.ImageDescriptionUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.ImageDescriptionWidget;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class HomeTabWidget extends sysdata.it.kitbase.ui.fragment.HomeTabWidget implements View.OnClickListener {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(HomeTabWidget.class);
    public static BaseClassProvider fragmentProvider = (bundle, context) -> createWidget(bundle, context);
    /**
     * Created once per fragment, so each view recreation re-registers this same observer instance.
     */
    private final Observer<Resource<ImageUriWrap>> imageObserver = resource -> onImageLoaded(resource);
    protected final int columnCount = 2;
    private KitSeggiolinoViewModel viewModel;
    private final Observer<Resource<CarSeatDashboardCardUiModel>> dashboardObserver = new LoaderObserver<CarSeatDashboardCardUiModel>() {
        @Override
        public void onError(CarSeatDashboardCardUiModel carSeatDashboardCardUiModel, Throwable t) {
            // On a failed lookup both pending markers are cleared before navigating back to the
            // dashboard screen.
            kitViewModel.clearPendingSelection();
            kitViewModel.clearPendingFilter();
            NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.dashboard);
        }

        @Override
        public void onData(CarSeatDashboardCardUiModel data) {
            // The null success pushed in onCreateView is delivered here first and skipped, so only
            // a fetched card gets rendered.
            if (data == null) {
                return;
            }
            dashboardCard = data;
            // The image request carries the card's product type and id; onImageLoaded later
            // matches the result against that id.
            viewModel.execute("RETRIVE_KIT_IMAGE_64", dashboardCard.getProductType(), dashboardCard.getId());
            setupWidget();
            applyLayout();
            // Only the selection marker is cleared on success; the pending filter is cleared only
            // on the error path.
            kitViewModel.clearPendingSelection();
        }
    }.getResourceObserver();

    public static HomeTabWidget newInstance(Bundle extras) {
        HomeTabWidget fragment = new HomeTabWidget();
        // Extras become the fragment arguments, so the fragment manager restores them if it
        // recreates the fragment.
        fragment.setArguments(extras);
        return fragment;
    }

    private void onImageLoaded(Resource<ImageUriWrap> resource) {
        // The image is applied only when the resource has data, is not still running, and its
        // label equals the current card id, so an image that arrives late for a previously shown
        // card is dropped.
        if (resource != null && dashboardCard != null && resource.data != null && dashboardCard.getId().equals(resource.data.getLabel())
                && resource.status != Resource.Status.RUNNING) {
            ImageManager.loadImage(binding.footerImage, resource.data.getUri(), R.drawable.placeholder_seggiolino);
        }
    }

    private static Object createWidget(Bundle extras, Context context) {
        return newInstance(extras);
    }

    private void applyLayout() {
        // Padding goes on the left, right and bottom only. The configured background colour string
        // must be one Color.parseColor accepts, since it throws otherwise.
        int dimension = getResources().getDimensionPixelSize(R.dimen.home_list_padding);
        binding.headerImageFrame.setPadding(dimension, 0, dimension, dimension);
        binding.headerImageFrame.setBackgroundColor(Color.parseColor(Configuration.getColor().getBackgroundColor()));
    }

    @Override
    protected CarSeatDashboardCardUiModel createDashboardCard() {
        // Returns null while the view model, its LiveData or the current value is missing; the
        // returned data may itself be null.
        if (viewModel != null && viewModel.getCarSeatCardLiveData() != null && viewModel.getCarSeatCardLiveData().getValue() != null) {
            return viewModel.getCarSeatCardLiveData().getValue().data;
        }
        return null;
    }

    @Override
    protected Fragment createContentFragment() {
        // Any exception, including dereferencing an unset card value, yields null instead of a
        // content fragment.
        try {
            Fragment fragment;
            CarSeatDashboardCardUiModel carSeatCard = viewModel.getCarSeatCardLiveData().getValue().data;
            Bundle fragmentArgs = new Bundle();
            if (carSeatCard != null) {
                fragmentArgs.putString("KEY_CARD_IDENTIFY", carSeatCard.getId());
                // Card id and sort order are added only when a card exists; the section key is
                // always set.
                fragmentArgs.putInt("TERMINAL_STATUS_KEY", carSeatCard.getSortOrder());
            }
            fragmentArgs.putString("KIT_SECTION_KEY", KitSection.HOME.getValue());
            fragment = DependencyManager.getService(Fragment.class, "KitServicesContainerFragment", fragmentArgs, "kitseat", getContext());
            if (fragment != null) {
                // The same bundle is both passed to the provider and set as the returned
                // fragment's arguments.
                fragment.setArguments(fragmentArgs);
            }
            return fragment;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected int getTabPosition() {
        return 2;
    }

    @Override
    protected ViewGroup getCardContainer() {
        ViewGroup viewGroup = null;
        try {
            CarSeatDashboardCardUiModel data = null;
            Resource<CarSeatDashboardCardUiModel> resource = viewModel.getCarSeatCardLiveData().getValue();
            if (resource != null) {
                data = resource.data;
            }

            // With no card, the title is an empty string and the subtitle null; an empty
            // description also gives a null subtitle rather than a formatted blank line.
            ImageDescriptionUiModel model = new ImageDescriptionUiModel.Builder().setTitle(data != null ? data.getTitle() : "").setSubtitle(data != null && !TextUtils.isEmpty(data.getDescription()) ? String.format(getString(R.string.carseat_dashboard_vehicle), data.getDescription()) : null).setOverlayColor(Configuration.getColor().getOverlayColor()).build();
            viewGroup = DependencyManager.getService(ViewGroup.class, "ImageDescriptionWidget", null, "kitseat", getContext());
            // A provider result of any other ViewGroup type is returned unbound.
            if (viewGroup instanceof ImageDescriptionWidget) {
                ((ImageDescriptionWidget) viewGroup).bind(model);
            }

        } catch (Exception e) {
            // After a failure, whatever widget was obtained so far is still returned, which is
            // null if the failure came before the provider call.
            logger.error("getImageDescriptionView: ", e);
        }
        return viewGroup;
    }

    @Override
    protected Owner getOwner() {
        try {
            CarSeatDashboardCardUiModel data = null;
            Resource<CarSeatDashboardCardUiModel> resource = viewModel.getCarSeatCardLiveData().getValue();
            if (resource != null) {
                data = resource.data;
            }
            return data != null ? data.getOwner() : null;
        } catch (Exception e) {
            logger.error("getKitOwner: ", e);
        }
        return null;
    }

    @Override
    protected LiveData<KitServiceUiModel> getServiceLiveData() {
        // Lazily obtains the view model when this is called before onCreate has set it; it needs
        // either that earlier setup or an attached activity, since viewModel is dereferenced next.
        if (viewModel == null && getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(KitSeggiolinoViewModel.class);
        }
        return viewModel.getKitServiceLiveData();
    }

    @Override
    protected Fragment createServiceFragment() {
        Fragment fragment = null;
        // The cast expects the service LiveData to hold KitSeggiolinoServiceUiModel values.
        KitSeggiolinoServiceUiModel serviceUiModel = (KitSeggiolinoServiceUiModel) viewModel.getKitServiceLiveData().getValue();
        if (serviceUiModel != null) {
            // An unavailable service always gets the not-available screen whatever its type;
            // otherwise the type code selects one of four detail fragments, and an unrecognised
            // code returns null.
            if (!serviceUiModel.isAvailable()) {
                fragment = DependencyManager.getService(Fragment.class, "ServiceNotAvailableDetailFragment", null, "kitseat", getContext());
            } else if (serviceUiModel.getTypeCode().equals(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.BATTERY.getKey())) {
                fragment = DependencyManager.getService(Fragment.class, "BatteryServiceDetailFragment", null, "kitseat", getContext());
            } else if (serviceUiModel.getTypeCode().equals(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.BLE_CONNECTION.getKey())) {
                fragment = DependencyManager.getService(Fragment.class, "BleConnectionServiceDetailFragment", null, "kitseat", getContext());
            } else if (serviceUiModel.getTypeCode().equals(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.VEHICLE.getKey())) {
                fragment = DependencyManager.getService(Fragment.class, "VehicleServiceDetailFragment", null, "kitseat", getContext());
            } else if (serviceUiModel.getTypeCode().equals(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.SERVICE_STATUS.getKey())) {
                fragment = DependencyManager.getService(Fragment.class, "ServiceStatusDetailFragment", null, "kitseat", getContext());
            }
        }
        return fragment;
    }

    @Override
    protected void updateContent() {
        NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.editFromHome);
    }

    @Override
    public void onTabsReady() {

    }

    @Override
    public void onTabRefresh() {
        // Clears the service selection by passing nulls; it does nothing until a view model has
        // been obtained.
        if (this.viewModel != null) this.viewModel.selectKitServiceModel(null, null);
    }

    @Override
    public void onHomeSelected() {

    }

    @Override
    public void onClick(View v) {
        // Only clicks on the header footer box are handled, and selectProduct is called only when
        // the host activity is a KitScreen.
        if (v == binding.headerImageFooterBox) {
            FragmentActivity activity = getActivity();
            if (activity instanceof KitScreen) {
                ((KitScreen) activity).selectProduct(0);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            kitViewModel = new ViewModelProvider(activity).get(KitViewModel.class);
            viewModel = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
        }
        // Captures any card already held by the shared view model so that onCreateView can render
        // without fetching.
        dashboardCard = createDashboardCard();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, sysdata.it.kitbase.R.layout.layout_home_tab, container, false);
        // kitViewModel is set in onCreate only when an activity is attached; the pending selection
        // decides between fetching a card by id and rendering the cached one.
        String pendingSelection = kitViewModel.getPendingSelection();
        if (pendingSelection != null) {
            // Resetting the value to a null success before observing keeps the observer from
            // rendering a stale card left over from an earlier selection.
            viewModel.getCarSeatCardLiveData().setValue(Resource.success(null));
            viewModel.getCarSeatCardLiveData().observe(getViewLifecycleOwner(), dashboardObserver);
            viewModel.execute("RETRIEVE_TELEMATIC_BY_ID", pendingSelection);
        } else {
            if (dashboardCard != null)
                viewModel.execute("RETRIVE_KIT_IMAGE_64", dashboardCard.getProductType(), dashboardCard.getId());
            setupWidget();
            applyLayout();
        }
        // Registered on both paths, so an image requested by either branch is received.
        viewModel.getImageUriLiveData().observe(getViewLifecycleOwner(), imageObserver);
        return binding.getRoot();
    }
}
