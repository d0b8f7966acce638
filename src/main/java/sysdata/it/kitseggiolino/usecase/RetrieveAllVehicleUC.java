/*
 * Loads the vehicle list from the repository and re-emits each resource according to its status.
 * Successful resources pass through unchanged with their payload. Running and failed resources are
 * rebuilt through Resource.withData with null data. The three status filters exclude each other,
 * so each repository emission yields at most one item.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.dto.VehicleListDTO;
import sysdata.it.kitseggiolino.repository.repo.VehicleRepo;

public class RetrieveAllVehicleUC extends BaseUseCase<Resource<VehicleListDTO>> {

    public RetrieveAllVehicleUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<VehicleListDTO>> createObservable(Bundle params) {
        return VehicleRepo.getInstance().getVehicleList().flatMap(response -> {
            // A resource whose status is none of RUNNING, SUCCESS or FAILED matches no branch and
            // is dropped.
            return Observable.merge(
                    Observable.just(response)
                            .filter(RetrieveAllVehicleUC::isRunning)
                            .map(RetrieveAllVehicleUC::runningResource),
                    Observable.just(response).filter(RetrieveAllVehicleUC::isSuccess),
                    Observable.just(response).filter(RetrieveAllVehicleUC::isFailed).map(
                            RetrieveAllVehicleUC::failedResource));
        });
    }

    private static boolean isRunning(Resource newResource) throws Exception {
        return newResource.status == Resource.Status.RUNNING;
    }

    private static Resource<VehicleListDTO> runningResource(Resource newResource) throws Exception {
        // Null data gives the rebuilt resource the VehicleListDTO type without carrying over
        // whatever payload the incoming resource held.
        return Resource.withData(newResource, null);
    }

    private static boolean isSuccess(Resource newResource) throws Exception {
        return newResource.status == Resource.Status.SUCCESS;
    }

    private static boolean isFailed(Resource newResource) throws Exception {
        return newResource.status == Resource.Status.FAILED;
    }

    private static Resource<VehicleListDTO> failedResource(Resource newResource) throws Exception {
        return Resource.withData(newResource, null);
    }

}
