/*
 * Seat-kit version of the base card pager fragment. It takes three view models scoped to the
 * activity, so other fragments of the same activity share their state. It asks for the telematic
 * list on each resume and restores the pager to the card position the seat view model reports. It
 * reports each settled page back to that view model. It observes the baby pad list to update car
 * seats and the pending-request state, and it feeds the base class with the cards and service
 * LiveData of the seat view model.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiInterface;
import sysdata.it.kitseggiolino.service.model.BabyPadConnectDtoServiceModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.SeatBleViewModel;
import sysdata.it.kitseggiolino.viewmodel.SeatSettingsViewModel;

public class KitCardContainerFragment extends sysdata.it.kitbase.ui.fragment.KitCardContainerFragment {

    private static Object createFragment(Bundle b, Context context){
        return new KitCardContainerFragment();
    }

    /**
     * Factory handed to the framework; it ignores the bundle and context and always builds a fresh
     * instance.
     */
    public static BaseClassProvider fragmentFactory = KitCardContainerFragment::createFragment;

    private SeatBleViewModel seatBleViewModel;
    private KitSeggiolinoViewModel seggiolinoViewModel;
    private SeatSettingsViewModel seatSettingsViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is the scope, so these instances are the same ones other fragments of this
        // activity get, such as the services container, which reads the same
        // KitSeggiolinoViewModel.
        seggiolinoViewModel = new ViewModelProvider(getActivity()).get(KitSeggiolinoViewModel.class);
        seatBleViewModel = new ViewModelProvider(getActivity()).get(SeatBleViewModel.class);
        seatSettingsViewModel = new ViewModelProvider(getActivity()).get(SeatSettingsViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the no-instance view on every resume before the list is requested again.
        binding.noInstanceLayout.setVisibility(View.GONE);
        seggiolinoViewModel.executeAction("TELEMATIC_LIST");
    }

    @Override
    protected void initView() {
        Integer selectedPage = seggiolinoViewModel.findCardPosition();
        // A null position means the view model has no card to restore, so the pager keeps its
        // current page.
        if(selectedPage != null) {
            // Posted so the page change runs after the pager has finished its pending layout
            // rather than during view setup.
            binding.kitCardPager.post(() -> selectPage(selectedPage));
        }
    }

    @Override
    protected void onPageSettled(int position) {
        seggiolinoViewModel.selectDashboardCard(position);
    }

    private void selectPage(Integer position){
        binding.kitCardPager.setCurrentItem(position);
    }

    /**
     * Four statuses count as still connecting; any other status, null included, gives false. For
     * example, CHECK_FIRMWARE_UPDATE gives true and CONNECTING gives true.
     */
    public static boolean isConnecting(BabyPadConnectDtoServiceModel.BabyPadConnectionStatus status){
        return status == BabyPadConnectDtoServiceModel.BabyPadConnectionStatus.CONNECTING ||
                status == BabyPadConnectDtoServiceModel.BabyPadConnectionStatus.START_CONNECT ||
                status == BabyPadConnectDtoServiceModel.BabyPadConnectionStatus.CHECK_FIRMWARE_IS_UPDATED ||
                status == BabyPadConnectDtoServiceModel.BabyPadConnectionStatus.CHECK_FIRMWARE_UPDATE;
    }

    /**
     * Scans the pads in order and stops at the first one still connecting. Whether it finds one or
     * not, adjustPendingRequests(false) is called exactly once; an empty list goes straight to the
     * final call.
     */
    private void refreshConnectionState(List<BabyPadConnectDtoServiceModel> data){
        int size = data.size();
        for(int i = 0; i < size; i ++){
            BabyPadConnectDtoServiceModel pad = data.get(i);

            if(isConnecting(pad.getCurrentStatus())){
                systemStatusViewModel.adjustPendingRequests(false);
                return;
            }
        }

        systemStatusViewModel.adjustPendingRequests(false);
    }

    /**
     * Built once per fragment instance and adapted to a Resource observer; it is attached in
     * onViewCreated with the view lifecycle, so it stops receiving when the view is destroyed.
     */
    final Observer<Resource<List<BabyPadConnectDtoServiceModel>>> babyPadObserver = new LoaderObserver<List<BabyPadConnectDtoServiceModel>>(true){
        @Override
        public void onLoading() {
            systemStatusViewModel.beginLoading();
        }

        @Override
        public void onData(List<BabyPadConnectDtoServiceModel> data) {
            if(data == null) return;
            // Car seats are updated before the pending-request state is adjusted for the same
            // list.
            seggiolinoViewModel.updateCarSeats(data);
            refreshConnectionState(data);
        }
    }.getResourceObserver();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered against the view lifecycle, so pad updates are delivered only while the view
        // is started.
        seatBleViewModel.observeBabyPads().observe(getViewLifecycleOwner(), babyPadObserver);
        seatSettingsViewModel.executeAction("RETRIEVE_SEAT_SETTINGS", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rating parameters are fetched only when the host is a KitScreen; other hosts skip the
        // call.
        if(getActivity() instanceof KitScreen)
            ((KitScreen)getActivity()).fetchRatingParams();
    }

    @Override
    protected LiveData<Resource<List<DashboardCardUiInterface>>> getCardsData() {
        return seggiolinoViewModel.getDashboardCardsLiveData();
    }

    @Override
    protected LiveData<KitServiceUiModel> getServiceData() {
        return seggiolinoViewModel.getKitServiceLiveData();
    }
}
