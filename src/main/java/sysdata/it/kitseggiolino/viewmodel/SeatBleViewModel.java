/*
 * Gives views access to the seat devices that the injected car seat logic manager reports,
 * converted to service models. getBabyPads returns a one-off snapshot, observeBabyPads returns a
 * live mapped stream, and resetConnection forwards a user event to the BLE manager. No use case
 * observers are registered.
 */
package sysdata.it.kitseggiolino.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.kitseggiolino.service.model.BabyPadConnectDtoServiceModel;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;

public class SeatBleViewModel extends BaseArchitectureViewModel {

    /**
     * Converts each device in order and always wraps the result as success. An empty list yields
     * an empty success, unlike getBabyPads, and a null list throws NullPointerException.
     */
    private static Resource toBabyPadModels(List<BabyPadConnectDto> babyPadConnectDtoList) {
        List<BabyPadConnectDtoServiceModel> connectDtoServiceModels =
                new ArrayList<>(babyPadConnectDtoList.size());
        for (int ind = 0; ind < babyPadConnectDtoList.size(); ind++) {
            connectDtoServiceModels.add(babyPadConnectDtoList.get(ind).toServiceModel());
        }
        return Resource.success(connectDtoServiceModels);
    }

    @Override
    protected void registerObservers() {
    }

    public Resource<List<BabyPadConnectDtoServiceModel>> getBabyPads() {
        List<BabyPadConnectDto> babyPads = Injection.component.getCarSeatLogicManager().getDevices();
        // A null or empty device list becomes a failed Resource with no data, so callers must
        // check the status before reading data.
        if (babyPads == null || babyPads.isEmpty())
            return Resource.failed("The actual set was null or empty", null, null);
        List<BabyPadConnectDtoServiceModel> serviceModels = babyPads.stream().map(BabyPadConnectDto::toServiceModel).collect(Collectors.toList());
        return Resource.success(serviceModels);
    }

    public LiveData<Resource<List<BabyPadConnectDtoServiceModel>>> observeBabyPads() {
        // Each emission of the device stream is converted through toBabyPadModels.
        return Transformations.map(Injection.component.getCarSeatLogicManager().observeDevices(), SeatBleViewModel::toBabyPadModels);
    }

    public void resetConnection() {
        Injection.component.getCarSeatBleManager().onUserEvent();
    }

}
