/*
 * Holds the vehicle screen's state as two LiveData results, one for the vehicle list and one for
 * selecting a vehicle. Each result is filled by a BaseUsecaseObserver that is built for a use case
 * class, bound to its LiveData through a mapping function, and tagged with an action name through
 * @UCAction. registerObservers hands both observers to the base class. selectVehicleAction builds
 * the Bundle for the "SELECT_VEHICLE" action.
 */
package sysdata.it.kitseggiolino.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.kitseggiolino.repository.remote.model.dto.VehicleListDTO;
import sysdata.it.kitseggiolino.usecase.RetrieveAllVehicleUC;
import sysdata.it.kitseggiolino.usecase.SelectVehicleUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class VehicleViewModel extends BaseArchitectureViewModel {
    private final BaseLogger logger = BaseLoggerFactory.forClass(VehicleViewModel.class);

    //----------------------------------------------------------
    // vehicle list
    private MutableLiveData<Resource<VehicleListDTO>> vehicleListResult = new MutableLiveData<>();

    /**
     * The action string is spelled "RETRIVE_ALL_VEHICLE_FINDER", so any caller must use this exact
     * spelling to reach this observer.
     */
    @UCAction(actions = "RETRIVE_ALL_VEHICLE_FINDER")
    private final BaseUsecaseObserver retrieveAllVehicleObserver = BaseUsecaseObserver.builder(RetrieveAllVehicleUC.class).bindTo(vehicleListResult, VehicleViewModel::mapVehicleList).build();

    /**
     * Rebuilds the resource through Resource.withData with its data cast to VehicleListDTO, so the
     * list LiveData receives a typed payload; a payload of any other type fails at this cast.
     */
    private static Resource mapVehicleList(Resource resource) {
        return Resource.withData(resource, (VehicleListDTO) resource.data);
    }

    //----------------------------------------------------------
    // select vehicle
    private MutableLiveData<Resource<Boolean>> selectVehicleResult = new MutableLiveData<>();

    @UCAction(actions = "SELECT_VEHICLE")
    private final BaseUsecaseObserver selectVehicleObserver = BaseUsecaseObserver.builder(SelectVehicleUC.class).bindTo(selectVehicleResult, VehicleViewModel::passThroughResult).build();

    /**
     * The selection result needs no conversion, so the resource reaches selectVehicleResult
     * unchanged.
     */
    private static Resource passThroughResult(Resource resource) {
        return resource;
    }


    //----------------------------------------------------------
    // view model base implementation
    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    @Override
    protected void registerObservers() {
        // Only observers passed here are handed to the base class, so a new use case observer must
        // also be added to this call.
        addObservers(retrieveAllVehicleObserver, selectVehicleObserver);
    }

    @UCPrepareBundle(actionName = "SELECT_VEHICLE")
    public Bundle selectVehicleAction(String vehiclePlate) {
        Bundle bundle = new Bundle();
        bundle.putString("VEHICLE_PLATE", vehiclePlate);
        return bundle;
    }

    /**
     * Returns the mutable instance itself, so observers see every value that the bound use case
     * posts.
     */
    public MutableLiveData<Resource<VehicleListDTO>> getVehicleListResult() {
        return vehicleListResult;
    }

    public MutableLiveData<Resource<Boolean>> getSelectVehicleResult() {
        return selectVehicleResult;
    }
}
