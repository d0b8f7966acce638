/*
 * Adds a firmware-progress widget to the base kit tab while the selected car seat reports that it
 * is massaging. It observes the activity-scoped car seat list, and on each change it looks up the
 * seat whose id is the subtitle of the current dashboard card. It then either shows the widget
 * with that seat's massage level or removes it. The widget is created lazily, so a view holds at
 * most one.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.kitbase.ui.fragment.TabKitFragment;
import sysdata.it.kitseggiolino.repository.remote.model.CarSeatDTO;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.UpdateFirmwareWidget;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;

public class SeggiolinoTabKitFragment extends TabKitFragment
{

    private UpdateFirmwareWidget firmwareWidget;
    private KitSeggiolinoViewModel viewModel;

    /**
     * Kept as a field so the same observer instance is registered for the view's lifecycle.
     */
    private final Observer<List<CarSeatDTO>> carSeatsObserver = this::onCarSeatsChanged;

    private void onCarSeatsChanged(List<CarSeatDTO> carSeats)
    {
        // The card is read directly rather than observed, so it must already hold a resource with
        // data whenever the seat list changes.
        Resource<CarSeatDashboardCardUiModel> carSeatCard = viewModel.getCarSeatCardLiveData().getValue();
        String carSeatId = carSeatCard.data.getSubtitle();
        CarSeatDTO carSeat = viewModel.findCarSeatById(carSeatId);

        // A missing seat or a seat that isn't massaging both remove the widget.
        if (carSeat != null && carSeat.isMassaging())
        {
            showFirmwareProgress(carSeat.getMassageLevel());
        }
        else
        {
            removeFirmwareWidget();
        }
    }

    private void removeFirmwareWidget()
    {
        if (firmwareWidget != null)
        {
            binding.containerLayout.removeView(firmwareWidget);
            firmwareWidget = null;
        }
    }

    /**
     * Example: a first call with 40 creates the widget, adds it to the container and sets 40; a
     * next call with 55 only updates the progress to 55.
     */
    protected void showFirmwareProgress(int progress)
    {
        if (firmwareWidget == null)
        {
            firmwareWidget = new UpdateFirmwareWidget(getContext());
            // A clickable view consumes touches within its bounds, so taps on the widget do not
            // reach views beneath it.
            firmwareWidget.setClickable(true);
            firmwareWidget.setFocusable(true);
            firmwareWidget.setFocusableInTouchMode(true);
            binding.containerLayout.addView(firmwareWidget);
        }

        firmwareWidget.setProgress(progress);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A new view means any earlier widget belonged to a discarded container, so the reference
        // is dropped before observing again.
        firmwareWidget = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            viewModel = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
            viewModel.getCarSeatsLiveData().observe(getViewLifecycleOwner(), carSeatsObserver);
        }
    }
}
