/*
 * Shows the Bluetooth connection panel for the car seat selected on the dashboard card, using two
 * activity-scoped view models. Baby pad lists from SeatBleViewModel are forwarded to
 * KitSeggiolinoViewModel.updateCarSeats. The car seat list observed from KitSeggiolinoViewModel is
 * searched for the seat whose code equals the selected card's subtitle, and that seat is rebuilt
 * into a BleConnectionServiceUiModel on the binding. The binding must exist before either observer
 * runs, which is why both observers are registered in onCreateView right after inflation. The
 * static updateRssi works only on its arguments and the shared logger.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentBleConnectionServiceDetailBinding;
import sysdata.it.kitseggiolino.repository.remote.model.CarSeatDTO;
import sysdata.it.kitseggiolino.service.model.BabyPadConnectDtoServiceModel;
import sysdata.it.kitseggiolino.ui.widget.model.BleConnectionServiceUiModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.SeatBleViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class BleConnectionServiceDetailFragment extends BaseArchitectureFragment {

    /**
     * Static because the static updateRssi also logs through it.
     */
    private final static BaseLogger logger = BaseLoggerFactory.forClass(BleConnectionServiceDetailFragment.class);

    /**
     * Factory used by the architecture layer to create this fragment; the bundle and context it
     * receives are ignored.
     */
    public static BaseClassProvider provider = BleConnectionServiceDetailFragment::createFragment;

    private FragmentBleConnectionServiceDetailBinding binding;
    private KitSeggiolinoViewModel kitViewModel;
    private SeatBleViewModel seatBleViewModel;

    /**
     * Kept in a field so the same observer instance is registered with the view lifecycle each
     * time the view is created.
     */
    private final Observer<List<CarSeatDTO>> seatsObserver = this::selectSeat;

    /**
     * LoaderObserver unwraps the Resource and hands only its payload to onData.
     */
    private final Observer<Resource<List<BabyPadConnectDtoServiceModel>>> serviceObserver =
            new LoaderObserver<List<BabyPadConnectDtoServiceModel>>() {
                @Override
                public void onData(List<BabyPadConnectDtoServiceModel> data) {
                    // A missing list is dropped instead of being passed to the view model as an
                    // empty update.
                    if (data == null) {
                        return ;
                    }
                    kitViewModel.updateCarSeats(data);
                }
            }.getResourceObserver();

    /**
     * The guard checks the view model's current car seat list and selected card rather than the
     * list passed in. If either is missing, the panel keeps whatever it last showed.
     */
    private void selectSeat(List<CarSeatDTO> data) {
        if (kitViewModel.getCarSeatsLiveData().getValue() == null
                || kitViewModel.getCarSeatCardLiveData().getValue() == null
                || kitViewModel.getCarSeatCardLiveData().getValue().data == null) {
            return;
        }

        CarSeatDTO currentSeat = null;
        // The first seat whose code equals the card subtitle wins. If none matches, currentSeat
        // stays null and bindModel resets the panel to its not-connected state.
        for (CarSeatDTO carSeatDTO : data) {
            if (carSeatDTO.getCode().equals(kitViewModel.getCarSeatCardLiveData().getValue().data.getSubtitle())) {
                currentSeat = carSeatDTO;
                break;
            }
        }
        bindModel(currentSeat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ble_connection_service_detail, container, false);
        // Scoping to the activity shares these view model instances with the other fragments of
        // the same activity.
        kitViewModel = new ViewModelProvider(getActivity()).get(KitSeggiolinoViewModel.class);
        seatBleViewModel = new ViewModelProvider(getActivity()).get(SeatBleViewModel.class);

        // The view lifecycle owner removes both observers when the view is destroyed, so they
        // never touch a stale binding.
        kitViewModel.getCarSeatsLiveData().observe(getViewLifecycleOwner(), seatsObserver);
        seatBleViewModel.observeBabyPads().observe(getViewLifecycleOwner(), serviceObserver);
        // Binds the not-connected state at once, so the layout has a model before any seat list
        // arrives.
        bindModel(null);

        return binding.getRoot();
    }

    private static Object createFragment(Bundle params, Context context) {
        return new BleConnectionServiceDetailFragment();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The binding is null if onCreateView never ran.
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Example: with null, rssi is 0, connected is false, and the not-connected and description
     * strings plus the connect label are shown. With a seat whose isHeated is true, rssi is
     * getCoolLevel and the connected, signal-quality and disconnect strings are used. A non-null
     * seat with isHeated false still passes getCoolLevel as rssi but uses the not-connected texts.
     */
    private void bindModel(CarSeatDTO carSeatDTO) {
        BleConnectionServiceUiModel model = new BleConnectionServiceUiModel.Builder()
                .setRssi(carSeatDTO == null ? 0 : carSeatDTO.getCoolLevel())
                .setConnected(carSeatDTO != null && carSeatDTO.isHeated())
                .setAddress(carSeatDTO != null && carSeatDTO.isHeated() ? getString(R.string.ble_connection_service_seat_connected) : getString(R.string.ble_connection_service_seat_not_connected))
                .setName(carSeatDTO != null && carSeatDTO.isHeated() ? getString(R.string.ble_connection_service_signal_quality) : (getString(R.string.ble_connection_service_description)))
                .setStatusText(carSeatDTO != null && carSeatDTO.isHeated() ? getString(R.string.ble_connection_service_disconnect) : getString(R.string.ble_connection_service_connect))
                .build();
        binding.setModel(model);
    }

    /**
     * Thresholds are strict and checked from GOOD_SIGNAL down. A value equal to the GOOD_SIGNAL
     * value falls to the MEDIUM_SIGNAL test, and anything not above MEDIUM_SIGNAL is shown as
     * BAD_SIGNAL.
     */
    public static void updateRssi(TextView view, int rssi, boolean isConnected) {
        if (isConnected) {
            logger.info("RSSI: " + rssi);
            view.setVisibility(View.VISIBLE);
            if (rssi > BleConnectionServiceUiModel.RssiValueEnum.GOOD_SIGNAL.getValue()) {
                view.setText(BleConnectionServiceUiModel.RssiValueEnum.GOOD_SIGNAL.getText());
                view.setTextColor(Color.parseColor(BleConnectionServiceUiModel.RssiValueEnum.GOOD_SIGNAL.getColor()));
            } else if (rssi > BleConnectionServiceUiModel.RssiValueEnum.MEDIUM_SIGNAL.getValue()){
                view.setText(BleConnectionServiceUiModel.RssiValueEnum.MEDIUM_SIGNAL.getText());
                view.setTextColor(Color.parseColor(BleConnectionServiceUiModel.RssiValueEnum.MEDIUM_SIGNAL.getColor()));
            } else {
                view.setText(BleConnectionServiceUiModel.RssiValueEnum.BAD_SIGNAL.getText());
                view.setTextColor(Color.parseColor(BleConnectionServiceUiModel.RssiValueEnum.BAD_SIGNAL.getColor()));
            }
        } else {
            // GONE removes the view from the layout entirely instead of leaving blank space.
            view.setVisibility(View.GONE);
        }

    }
}
