/*
 * Supplies the car-seat kit's delegates tab by giving the shared delegates tab base class its
 * filter pair and walkthrough screen. The filter type is read on demand from the current car-seat
 * card in the activity-scoped KitSeggiolinoViewModel, so it reflects whatever card that shared
 * view model holds at call time. The filter value is the fixed seat product type. The view model
 * reference is cached only as a side effect of getFilterType, so the refresh callback checks it
 * for null before clearing the kit service selection.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.utils.Utils;
import sysdata.it.kitbase.ui.fragment.DelegatesTabFragment;
import sysdata.it.kitbase.ui.fragment.TabKitFragment;
import sysdata.it.kitbase.ui.fragment.WalkthroughDelegatesFragment;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;

public class DelegatesSeggiolinoTabFragment extends DelegatesTabFragment implements TabKitFragment.TabKitFragmentInstance {

    /**
     * Provider lambda that ignores its extras and context and returns a new instance with no
     * arguments.
     */
    public static BaseClassProvider fragmentProvider = (extras, context) -> createFragment(extras, context);
    private KitSeggiolinoViewModel viewModel;

    private static Object createFragment(Bundle extras, Context context) {
        return newInstance();
    }

    public static DelegatesSeggiolinoTabFragment newInstance() {
        return new DelegatesSeggiolinoTabFragment();
    }

    @Override
    protected String getFilterType() {
        // An empty string is returned whenever the fragment is detached, no card value has been
        // set yet, or the current resource carries no data.
        String type = "";
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Activity scope gives this tab the same view model instance as other fragments of
            // that activity, so it sees the card they loaded.
            this.viewModel = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
            Resource<CarSeatDashboardCardUiModel> carSeatCardLiveData = this.viewModel.getCarSeatCardLiveData().getValue();
            if (carSeatCardLiveData != null && carSeatCardLiveData.data != null) {
                CarSeatDashboardCardUiModel data = carSeatCardLiveData.data;
                type = data.getId();
            }
        }
        return type;
    }

    @Override
    protected String getFilterValue() {
        return Product.ProductType.PRODUCT_SEGGIOLINO.getValue();
    }

    @Override
    protected void showWalkthrough() {
        // filterType and filterValue are inherited fields; the walkthrough goes into this
        // fragment's own child container, not the activity's.
        WalkthroughDelegatesFragment walkthroughDelegatesFragment = WalkthroughDelegatesFragment.newInstance(this.filterType, this.filterValue);
        Utils.replaceFragment(getChildFragmentManager(), this.containerId, walkthroughDelegatesFragment);
    }

    @Override
    public void onTabsReady() {

    }

    @Override
    public void onTabRefresh() {
        // Passing nulls clears the current service selection; viewModel stays null until
        // getFilterType has run with an attached activity, so an earlier refresh does nothing.
        if (this.viewModel != null) this.viewModel.selectKitServiceModel(null, null);
    }

    @Override
    public void onHomeSelected() {

    }
}
