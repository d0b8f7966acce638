/*
 * Alert tab for the seat kit, built on the shared AlertTabScreen. It gets the alert list from an
 * EventAlertViewModel owned by this fragment and the current seat card from a
 * KitSeggiolinoViewModel shared across the activity. While the view exists, it watches that card
 * and copies the card badge's background color onto the alerts tab badge, using 0 when there is no
 * badge. It clears the badge when home is selected. On each resume it re-requests alerts for the
 * card's seat id with no filter. onViewCreated must run before any other member that touches the
 * view models.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.AlertItemUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.ui.widget.model.SpinnerUiModel;
import sysdata.it.kitbase.ui.fragment.AlertTabScreen;
import sysdata.it.kitbase.ui.fragment.TabKitFragment;
import sysdata.it.kitbase.ui.widget.model.TabItemUiModel;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.utils.PushNotificationSeatMap;
import sysdata.it.kitseggiolino.viewmodel.EventAlertViewModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;

public class AlertSeatTabScreen extends AlertTabScreen implements TabKitFragment.TabKitFragmentInstance {

    /**
     * Factory used to build this tab; it ignores both the bundle and the context.
     */
    public static BaseClassProvider provider = (bundle, context) -> {
        return new AlertSeatTabScreen();
    };

    /**
     * Activity-scoped, so the badge changes made here are seen by the activity's other screens;
     * stays null if onViewCreated found no activity.
     */
    KitViewModel kitViewModel2;
    /**
     * Scoped to this fragment, so its alert list and filter last only as long as this tab.
     */
    EventAlertViewModel eventAlertViewModel;
    KitSeggiolinoViewModel seatViewModel;

    @Override
    protected LiveData<Resource<List<AlertItemUiModel>>> getAlertItems() {
        // Hands back the view model's LiveData directly, so it needs eventAlertViewModel to be set
        // already in onViewCreated.
        return eventAlertViewModel.getAlerts();
    }

    @Override
    protected SpinnerUiModel getSpinnerUiModel() {
        // Built in a fixed order: no filter first, then FRUIZIONI, then CONFIGURAZIONI. Each item
        // pairs the filter's string value with its display text.
        final List<SpinnerItem> items = new ArrayList<>();
        final PushNotificationSeatMap.AlertFilter noFilter = PushNotificationSeatMap.AlertFilter.NO_FILTER;
        items.add(new SpinnerItem(noFilter.valueAsString(), noFilter.getText()));

        final PushNotificationSeatMap.AlertFilter fruizioniFilter = PushNotificationSeatMap.AlertFilter.FRUIZIONI;
        items.add(new SpinnerItem(fruizioniFilter.valueAsString(), fruizioniFilter.getText()));
        final PushNotificationSeatMap.AlertFilter configurazioniFilter = PushNotificationSeatMap.AlertFilter.CONFIGURAZIONI;
        items.add(new SpinnerItem(configurazioniFilter.valueAsString(), configurazioniFilter.getText()));
        return new SpinnerUiModel.Builder().setItems(items).build();
    }

    @Override
    protected boolean shouldShowSpinner() {
        return false;
    }

    @Override
    protected void bindSpinner(SpinnerUiModel spinnerUiModel) {

    }

    @Override
    public void onTabsReady() {
        //Room for implementation
    }

    @Override
    public void onHomeSelected() {
        // Selecting home resets the alerts tab badge through the shared activity view model.
        kitViewModel2.clearBadge(TabItemUiModel.TabItemId.TAB_ALERTS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests the unfiltered list again, so a filter applied earlier does not
        // survive leaving and coming back.
        applyFilter(PushNotificationSeatMap.AlertFilter.NO_FILTER);
    }

    private void applyFilter(final PushNotificationSeatMap.AlertFilter filter) {
        // Does nothing until the seat card LiveData holds a resource with data, because the seat
        // id comes from that data.
        if (seatViewModel.getCarSeatCardLiveData() != null
                && seatViewModel.getCarSeatCardLiveData().getValue() != null
                && seatViewModel.getCarSeatCardLiveData().getValue().data != null
        ) {
            eventAlertViewModel.applyAlertFilter(seatViewModel.getCarSeatCardLiveData().getValue().data.getId(), filter.getValue());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Both view models come from the activity, so this tab shares the seat card and tab
            // badges with the activity's other screens.
            seatViewModel = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
            kitViewModel2 = new ViewModelProvider(activity).get(KitViewModel.class);
        }

        eventAlertViewModel = new ViewModelProvider(this).get(EventAlertViewModel.class);

        final Observer<Resource<CarSeatDashboardCardUiModel>> seatObserver = new LoaderObserver<CarSeatDashboardCardUiModel>() {
            @Override
            public void onError(CarSeatDashboardCardUiModel item, Throwable throwable) {
                // Room for implementation
            }

            @Override
            public void onData(CarSeatDashboardCardUiModel data) {
                if (data == null) return;
                // A card with no badge passes 0 as the color.
                kitViewModel2.updateBadge(TabItemUiModel.TabItemId.TAB_ALERTS, data.getBadge() != null  ?data.getBadge().getBackgroundColor() : 0);
            }
        }.getResourceObserver();

        // Bound to the view lifecycle, so badge updates stop when the view is destroyed. This
        // would throw if no activity was found above, since seatViewModel would be null.
        seatViewModel.getCarSeatCardLiveData().observe(getViewLifecycleOwner(), seatObserver);
        // Called only after every view model is assigned, so base code that reaches getAlertItems
        // during view setup finds eventAlertViewModel ready.
        super.onViewCreated(view, savedInstanceState);
    }
}
