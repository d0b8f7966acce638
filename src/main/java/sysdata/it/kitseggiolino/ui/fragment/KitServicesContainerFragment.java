/*
 * Shows the services of one dashboard card as a two-column grid inside a kit section. The factory
 * sets the section and terminal status from a bundle, and onCreate reads the card id from the
 * arguments. In onCreateView the view models are fetched, the service list for this card is
 * requested and observers are attached. Those observers deliver only after onViewCreated has
 * looked up the views, because they use the view lifecycle. Loaded data is shown only if its
 * subtitle matches the card id. Changes to the car seats refresh each service's seat status in the
 * adapter, and a tap on a service selects or clears it, both in the adapter and, in the HOME
 * section, in the shared seat view model.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.ErrorObj;
import sysdata.it.core.ui.observer.CustomNetworkException;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.view.DashboardCardLayoutManager;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.ui.widget.model.KitServicesContainerUiModel;
import sysdata.it.kitbase.ui.widget.view.KitServiceWidget;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentKitcarServicesContainerBinding;
import sysdata.it.kitseggiolino.repository.remote.model.CarSeatDTO;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.ui.adapter.ServiceListAdapter;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.VasViewModel;

public class KitServicesContainerFragment extends BaseArchitectureFragment {

    /**
     * The view models other than vasViewModel are activity-scoped and shared with sibling
     * fragments; vasViewModel is scoped to this fragment, so each card container keeps its own
     * service list.
     */
    private KitViewModel kitViewModel;
    private DashboardCardLayoutManager layoutManager;
    private SystemStatusViewModel systemStatusViewModel;
    private VasViewModel vasViewModel;
    private KitSeggiolinoViewModel seggiolinoViewModel;

    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private ServiceListAdapter serviceAdapter;
    private String cardId;
    /**
     * Set only by the factory; when it is null, showContainer never hides the empty layout.
     */
    private SeatKit.TerminalStatus terminalStatus;

    private FragmentKitcarServicesContainerBinding binding;
    /**
     * Defaults to HOME when the instance is not built through the factory.
     */
    private KitSection section = KitSection.HOME;

    private void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }

    /**
     * True only when the selected car seat card holds data whose id equals this fragment's card
     * id. For example, with card "A" selected and cardId "B", it gives false.
     */
    private boolean isCarSeatSelected(){
        return seggiolinoViewModel.getCarSeatCardLiveData().getValue() != null
                && seggiolinoViewModel.getCarSeatCardLiveData().getValue(). data != null
                && seggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getId().equals(cardId);
    }

    private final Observer <List<CarSeatDTO>> carSeatObserver = this::onCarSeatsChanged;

    /**
     * The new list itself is not used; the seat status is re-read from the view model by card id.
     */
    private void onCarSeatsChanged(List<CarSeatDTO> carSeats){
        refreshSelection();
    }

    /**
     * Reacts to the service list request: loading shows the progress bar, an error shows the
     * content area with the retry button, and data is shown only for this card.
     */
    private final Observer<Resource<KitServicesContainerUiModel>> containerObserver = new LoaderObserver<KitServicesContainerUiModel>() {
        @Override
        public void onLoading() {
            showLoading();
        }

        @Override
        public void onError(KitServicesContainerUiModel data, Throwable e) {
            hideProgress();
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Only network exceptions that carry an ErrorObj go to the shared status view model;
            // any other error just stops the progress bar and shows the content area.
            if(e instanceof CustomNetworkException){
                CustomNetworkException ce = (CustomNetworkException)e;
                ErrorObj error = ce.getErrorObj();
                if(error != null)
                systemStatusViewModel.handleError(error);

            }
        }

        @Override
        public void onData(KitServicesContainerUiModel data) {
            if(data == null) return;
            // The service list view model can deliver a list for another card, so only a list
            // whose subtitle equals this card id is shown.
            if(data.getSubtitle().equals(cardId)) {
                showContainer(data);
            }

        }
    }.getResourceObserver();

    KitServiceWidget.KitServiceListener serviceListener = this::onServiceClicked;

    private void onServiceClicked(KitServiceUiModel service){
        // Taps on collapsed services are ignored; only an expanded service goes on to selection.
        if(service.isExpanded())
            onServiceSelected(service);
    }

    /**
     * Re-requests the list for the same card and section and hides the content area, so only the
     * loader is left until the observer reacts.
     */
    private void onRetryClick(View view){
        vasViewModel.executeAction("RETRIVE_SERVICE_LIST_DASHBOARD", cardId, section);
        contentLayout.setVisibility(View.GONE);
        showLoading();
    }

    private static Object createFragment(Bundle bundle, Context context){
        KitServicesContainerFragment f = new KitServicesContainerFragment();
        // KitSection.valueOf throws if the bundle lacks this key or holds a name that is not a
        // KitSection constant.
        f.section = KitSection.valueOf(bundle.getString("KIT_SECTION_KEY"));
        f.terminalStatus = SeatKit.TerminalStatus.fromId(bundle.getInt("TERMINAL_STATUS_KEY"));
        return f;
    }

    public static BaseClassProvider fragmentFactory = KitServicesContainerFragment::createFragment;

    private void showServices(List<KitServiceUiModel> services){

        // Each call gives the new list to a new adapter set on the current list view.
        serviceAdapter = new ServiceListAdapter(services, section, serviceListener);
        recyclerView.setAdapter(serviceAdapter);

        // When this card is the selected car seat and it has a seat, every service is collapsed
        // and the adapter redraws, so no service stays expanded from before.
        if(isCarSeatSelected()) {
            if(((CarSeatDashboardCardUiModel) seggiolinoViewModel.getCarSeatCardLiveData().getValue(). data). getSeat() != null){
                resetSelection(services);
                serviceAdapter.notifyDataSetChanged();
            }
        }

        // Runs after the new adapter is set, so the seat status is applied to this adapter and not
        // to a replaced one.
        refreshSelection();
        hideProgress();
    }

    public void refreshSelection(){
        // Returns early until this fragment's service list has loaded and an adapter exists, so
        // early car seat updates are dropped; showServices calls back here once both are ready.
        if(vasViewModel.getServicesData().getValue() == null
            || vasViewModel.getServicesData().getValue(). data == null
            || serviceAdapter == null) return;

        if(isCarSeatSelected()){
            // Seat status is pushed only when this card is the selected one; other cards keep what
            // their adapter holds.
            serviceAdapter.refreshSeatStatus(seggiolinoViewModel.findCarSeatByKey(cardId));
        }
    }

    private void resetSelection(List<KitServiceUiModel> services){
        if(services == null || services.isEmpty()) return;
        for(KitServiceUiModel service : services){
            service.setExpanded(false);
        }
    }

    /**
     * Re-applies the shared selected service after a new list arrives. It does so only when that
     * service has a type code and the section is not DASHBOARD, matching it by id against the kit
     * sections and this card's services, and then clears the pending filter.
     */
    private void updateSelectedService(){
        String service = null;
        if(seggiolinoViewModel.getKitServiceLiveData() != null
                && seggiolinoViewModel.getKitServiceLiveData().getValue() != null
                && seggiolinoViewModel.getKitServiceLiveData().getValue().getTypeCode() != null) {
            service = seggiolinoViewModel.getKitServiceLiveData().getValue().getTypeCode();
        }
        if(service != null && section != KitSection.DASHBOARD) {
            seggiolinoViewModel.selectKitServiceById(service, kitViewModel.getSections().getValue(), vasViewModel.getServicesData().getValue(). data. getServices());
            kitViewModel.clearPendingFilter();
        }
    }

    private void applyLayoutStyle(){
        // Only HOME gets the padding and background. The bottom padding is zero, and the
        // background comes from the configured colour string, which Color.parseColor rejects with
        // an exception if the format is bad.
        if(section == KitSection.HOME){
            int padding = getResources().getDimensionPixelSize(R.dimen.home_list_padding);
            binding.getRoot().setPadding(padding, padding, padding, 0);
            binding.getRoot().setBackgroundColor(Color.parseColor(Configuration.getColor().getBackgroundColor()));
        }
    }

    private void showLoading(){

        progressBar.setIndeterminate(true);
        // The bar is shown only when an adapter exists and is empty. Before the first list no
        // adapter exists, so its visibility stays as the layout left it.
        if(serviceAdapter != null && serviceAdapter.getItemCount() == 0)
            progressBar.setVisibility(View.VISIBLE);
    }

    private void onServiceSelected(KitServiceUiModel serviceUiModel){
        KitSeggiolinoServiceUiModel kitService = (KitSeggiolinoServiceUiModel) seggiolinoViewModel.getKitServiceLiveData().getValue();

        // Tapping a service that is already visible clears the adapter selection, so a second tap
        // toggles it off.
        if(serviceUiModel != null && serviceUiModel.isVisible()){
            serviceAdapter.selectService(null);
        }else {
            serviceAdapter.selectService(serviceUiModel);
        }

        if(section == KitSection.HOME){
            // In HOME the shared selection toggles the same way: tapping the service already held
            // clears it, and any other service replaces it along with this card's service list.
            if (kitService != null && kitService.equals(serviceUiModel)) {
                seggiolinoViewModel.selectKitServiceModel(null, null);
            } else {
                seggiolinoViewModel.selectKitServiceModel(serviceUiModel, vasViewModel.getServicesData().getValue(). data. getServices());
            }
        }
    }

    private void showContainer(KitServicesContainerUiModel data){

        // Records how many services this card shows, 0 for a null list. For example, 5 services
        // store 5 for this card id in the activity-scoped layout manager.
        layoutManager.putCardSize(cardId, data.getServices() == null ? 0 : data.getServices().size());

        if(data.getServices() != null && !data.getServices().isEmpty()) {

                recyclerView.setVisibility(View.VISIBLE);

            // The empty layout is hidden only for an active terminal; otherwise it keeps its
            // current state even though services are shown.
            if(terminalStatus == SeatKit.TerminalStatus.ACTIVE) {
                emptyLayout.setVisibility(View.GONE);
                emptyText.setText("");
            }

            showServices(data.getServices());
            updateSelectedService();
        }else
            recyclerView.setVisibility(View.GONE);
        }

    private void initViewModels(){
        FragmentActivity activity = getActivity();
        // The cast assumes any parent is a BaseArchitectureFragment; with no parent, null is kept
        // and the observers below are skipped.
        BaseArchitectureFragment parentFragment = (BaseArchitectureFragment)getParentFragment();

        if(activity != null) {
            kitViewModel = new ViewModelProvider(activity).get(KitViewModel.class);
            seggiolinoViewModel = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
            // Scoped to this fragment so each card requests and holds its own list.
            vasViewModel = new ViewModelProvider(this).get(VasViewModel.class);
            systemStatusViewModel = new ViewModelProvider(activity).get(SystemStatusViewModel.class);
        }

        if(getContext() instanceof KitScreen){
            // The layout manager is shared through the KitScreen host; with any other host it
            // stays null.
            layoutManager = new ViewModelProvider(((KitScreen) getContext())).get(DashboardCardLayoutManager.class);
        }


        if(parentFragment != null) {
            // Observed with this fragment's view lifecycle. Without a parent fragment, no list or
            // seat updates arrive.
            vasViewModel.getServicesData().observe(getViewLifecycleOwner(), containerObserver);
            seggiolinoViewModel.getCarSeatsLiveData().observe(getViewLifecycleOwner(), carSeatObserver);
            // Selecting another car seat card re-runs the check so that only the matching card
            // pushes its seat status.
            seggiolinoViewModel.getCarSeatCardLiveData().observe(getViewLifecycleOwner(), card -> refreshSelection());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            cardId = args.getString("KEY_CARD_IDENTIFY");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kitcar_services_container, container, false);

        initViewModels();
        // Runs after initViewModels because the request needs vasViewModel; the result arrives
        // through containerObserver once the view is started.
        vasViewModel.executeAction("RETRIVE_SERVICE_LIST_DASHBOARD", cardId, section);

        if(isCarSeatSelected())
        binding.setDashboardCard( (DashboardCardUiModel) seggiolinoViewModel.getCarSeatCardLiveData().getValue(). data );

        binding.setTitle(cardId);

        applyLayoutStyle();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is unbound once, when the fragment itself is destroyed, not on each view
        // destruction.
        if(binding != null)
        binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        recyclerView = binding.serviceList;
        contentLayout = binding.serviceContainer;
        emptyLayout = binding.noServiceContainer;
        emptyText = binding.noServiceLabel;
        progressBar = binding.progressBar;

        SdButtonWidget button = binding.retryButton;
        // Kept hidden until the observer reports data or an error.
        contentLayout.setVisibility(View.GONE);
        button.bind(new SdButtonUiModel.Builder().setText(CoreApplicationContext.getAppContext().getString(R.string.common_button_retry_uppercase)).setMaxLines(-2).build());
        button.setOnClickListener(this::onRetryClick);


        // Two columns, with the grid's own vertical scrolling turned off.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops the crossfade when the adapter reports item changes,
        // such as seat status refreshes.
        if(itemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }


}
