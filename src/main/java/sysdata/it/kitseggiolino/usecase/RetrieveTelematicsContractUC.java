/*
 * Loads the telematic contract list for the saved user and re-emits each resource by status.
 * Successful resources pass through with their kit list. Running and failed ones are rebuilt with
 * null data. The status filters exclude each other, so each repository emission produces at most
 * one item.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitListDTO;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;

public class RetrieveTelematicsContractUC extends BaseUseCase<Resource<KitListDTO>> {

    public RetrieveTelematicsContractUC(Scheduler workThreadScheduler,
            Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<KitListDTO>> createObservable(Bundle params) {
        // The user id is read from preferences when createObservable is called, so a later change
        // of saved user needs a new observable.
        return SeatKitsRepo.getInstance()
                .getTelematicContractList(PreferencesManager.getSavedUserId())
                .flatMap(response -> {
                    // Merge order does not matter here because only one branch can match a given
                    // response; a status outside the three is dropped.
                    return Observable.merge(
                            Observable.just(response).filter(RetrieveTelematicsContractUC::isSuccess),
                            Observable.just(response)
                                    .filter(RetrieveTelematicsContractUC::isRunning)
                                    .map(RetrieveTelematicsContractUC::runningResource),
                            Observable.just(response).filter(
                                    RetrieveTelematicsContractUC::isFailed).map(
                                    RetrieveTelematicsContractUC::failedResource));
                });
    }

    private static boolean isRunning(Resource newResource) throws Exception {
        return newResource.status == Resource.Status.RUNNING;
    }

    private static Resource<KitListDTO> runningResource(Resource newResource) throws Exception {
        return Resource.withData(newResource, null);
    }

    private static boolean isSuccess(Resource newResource) throws Exception {
        return newResource.status == Resource.Status.SUCCESS;
    }

    private static boolean isFailed(Resource newResource) throws Exception {
        return newResource.status == Resource.Status.FAILED;
    }

    private static Resource<KitListDTO> failedResource(Resource newResource) throws Exception {
        return Resource.withData(newResource, null);
    }

}
