/*
 * Loads the service container for a kit section through a use case bound to
 * RETRIVE_SERVICE_LIST_DASHBOARD. prepareRetriveKitServicesAction supplies the section and vehicle
 * plate in the bundle. Every result passes through filterServices before reaching servicesData,
 * and views read that stream.
 */
package sysdata.it.kitseggiolino.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.ui.widget.model.KitServicesContainerUiModel;
import sysdata.it.kitseggiolino.usecase.RetriveServicesUC;

public class VasViewModel extends BaseArchitectureViewModel {

    private MutableLiveData<Resource<KitServicesContainerUiModel>> servicesData = new MutableLiveData<>();

    // A missing or empty service list is reported as an error
    private static Resource filterServices(Resource resource) {
        // While the use case is running, the data is dropped and only the status is kept.
        // Otherwise a result with data whose service list is not empty passes unchanged. Any other
        // result becomes a new failed Resource, including a success with an empty list or one with
        // null data. A null service list throws NullPointerException.
        if (resource.status == Resource.Status.RUNNING) {
            return Resource.withData(resource, null);
        }
        if (resource.data != null) {
            if (resource.data == null ||
                    !((KitServicesContainerUiModel) resource.data).getServices().isEmpty()) {
                return resource;
            }
        }
        return Resource.failedWithError("", null);
    }

    @UCAction(actions = "RETRIVE_SERVICE_LIST_DASHBOARD", useAlwaysNewThread = true)
    private final BaseUsecaseObserver servicesObserver =
            BaseUsecaseObserver.builder(RetriveServicesUC.class).observe(servicesData,
                    VasViewModel::filterServices).build();

    @Override
    protected void registerObservers() {
        registerForUsecases(servicesObserver);
    }

    public MutableLiveData<Resource<KitServicesContainerUiModel>> getServicesData() {
        return servicesData;
    }

    @UCPrepareBundle(actionName = "RETRIVE_SERVICE_LIST_DASHBOARD")
    public Bundle prepareRetriveKitServicesAction(String vehiclePlate, KitSection section) {

        Bundle servicesBundle = new Bundle();
        // A null section throws NullPointerException here. The section is stored by its value
        // string, not by the object.
        servicesBundle.putString("BUNDLE_KEY_SECTION", section.getValue());
        servicesBundle.putString("BUNDLE_KEY_VEHICLE_PLATE", vehiclePlate);
        return servicesBundle;
    }
}
