/*
 * Battery detail screen for the selected seat. It watches two sources in the activity: Bluetooth
 * baby-pad readings, which it passes to KitSeggiolinoViewModel.updateCarSeats, and the car seat
 * list. When the list arrives, it picks the seat whose code matches the current card's subtitle
 * and binds a BatteryServiceUiModel with that seat's heat level, or -1 when no seat matches.
 * bindBatteryLevel turns such a level into text and a color using the configured minimum warning
 * level.
 */
package sysdata.it.kitseggiolino.ui.fragment;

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
import java.util.Locale;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.ui.fragment.BaseArchitectureFragment;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.FragmentBatteryServiceDetailBinding;
import sysdata.it.kitseggiolino.repository.remote.model.CarSeatDTO;
import sysdata.it.kitseggiolino.service.model.BabyPadConnectDtoServiceModel;
import sysdata.it.kitseggiolino.ui.widget.model.BatteryServiceUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel.BatteryServiceEnum;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.SeatBleViewModel;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;

public class BatteryServiceDetailFragment extends BaseArchitectureFragment {

    /**
     * Factory for this screen; it ignores the bundle and the context.
     */
    public static BaseClassProvider provider = (bundle, context) -> {
        return new BatteryServiceDetailFragment();
    };

    private FragmentBatteryServiceDetailBinding binding;

    private KitSeggiolinoViewModel seggiolinoViewModel;
    private SeatBleViewModel bleViewModel;

    /**
     * Null lists are ignored. Any other reading list is handed to updateCarSeats.
     */
    private final Observer<Resource<List<BabyPadConnectDtoServiceModel>>> batteryObserver = new LoaderObserver<List<BabyPadConnectDtoServiceModel>>() {
        @Override
        public void onData(List<BabyPadConnectDtoServiceModel> data) {
            if (data == null) return;
            seggiolinoViewModel.updateCarSeats(data);
        }
    }.getResourceObserver();

    /**
     * A method reference, so every change to the car seat list goes through onCarSeatsLoaded.
     */
    private final Observer<List<CarSeatDTO>> carSeatsObserver = this::onCarSeatsLoaded;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_battery_service_detail, container, false);

        // Both view models come from the activity, so this screen reads the same seat card and
        // seat list as the dashboard.
        seggiolinoViewModel = new ViewModelProvider(getActivity()).get(KitSeggiolinoViewModel.class);
        bleViewModel = new ViewModelProvider(getActivity()).get(SeatBleViewModel.class);

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again when it is recreated.
        seggiolinoViewModel.getCarSeatsLiveData().observe(getViewLifecycleOwner(), carSeatsObserver);
        bleViewModel.observeBabyPads().observe(getViewLifecycleOwner(), batteryObserver);
        return binding.getRoot();
    }

    private void onCarSeatsLoaded(List<CarSeatDTO> carSeatDTOS) {
        // Returns early until both the seat list and the seat card LiveData hold a value. The
        // card's resource must also have data, because its subtitle is the code to match.
        if (seggiolinoViewModel.getCarSeatsLiveData().getValue() == null || seggiolinoViewModel.getCarSeatCardLiveData().getValue() == null) return;
        if (seggiolinoViewModel.getCarSeatCardLiveData().getValue().data == null) return;

        CarSeatDTO carSeatDTO = null;
        // The first seat whose code equals the card subtitle wins. If none matches, carSeatDTO
        // stays null and the card shows level -1.
        for (CarSeatDTO seatDTO : carSeatDTOS) {
            if (seatDTO.getCode().equals(seggiolinoViewModel.getCarSeatCardLiveData().getValue().data.getSubtitle())) {
                carSeatDTO = seatDTO;
                break;
            }
        }

        updateBatteryCard(carSeatDTO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Example results: -1 shows the not-connected text in the configured color, and 0 shows the
     * empty placeholder without changing the color. 42 is mapped through fromLevel with the
     * minimum warning level, gets that level's color and is shown as "42%".
     */
    public static void bindBatteryLevel(final TextView textView,
                                        final int batteryLevel) {
        final SeatSettingsRepo seatSettingsRepo = Injection.component.getSeatSettingsRepo();
        if (batteryLevel == -1) {
            textView.setText(textView.getContext().getString(R.string.battery_service_not_connected));
            // Only this branch uses the app's configured color; the other branches use fixed
            // battery-level colors.
            textView.setTextColor(Color.parseColor(Configuration.getColor().getColor()));
        } else if (batteryLevel == 0) {
            textView.setText(textView.getContext().getString(R.string.battery_service_empty_placeholder));
        } else {
            final BatteryServiceEnum batteryServiceEnum = BatteryServiceEnum.fromLevel(batteryLevel, seatSettingsRepo.getSeatSettings().getMinBatterySeatLevelWarning());
            switch (batteryServiceEnum) {
                case BATTERY_100:
                case BATTERY_75:
                    textView.setTextColor(Color.parseColor(BatteryServiceUiModel.BatteryLevelEnum.HIGH_BATTERY.getColor()));
                    break;

                case BATTERY_50:
                    textView.setTextColor(Color.parseColor(BatteryServiceUiModel.BatteryLevelEnum.MEDIUM_BATTERY.getColor()));
                    break;

                case BATTERY_25:
                case BATTERY_00:
                    textView.setTextColor(Color.parseColor(BatteryServiceUiModel.BatteryLevelEnum.LOW_BATTERY.getColor()));
                    break;
            }

            // The default locale is used for the number, and the doubled percent sign prints one
            // literal "%".
            textView.setText(String.format(Locale.getDefault(), "%d%%", batteryLevel));
        }
    }

    private void updateBatteryCard(CarSeatDTO carSeatDTO) {
        final BatteryServiceUiModel batteryServiceUiModel = new BatteryServiceUiModel.Builder()
                .setLevel(carSeatDTO == null ? -1 : carSeatDTO.getHeatLevel()).build();
        binding.setModel(batteryServiceUiModel);
    }
}
