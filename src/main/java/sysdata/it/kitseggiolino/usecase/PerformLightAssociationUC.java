/*
 * Associates a seat code with a kit for the saved user and device through SeatKitsRepo, and
 * reduces the repository result to a Boolean resource. The bundle must contain KEY_SEAT_CODE.
 * KEY_KIT_ID is not checked and is read with getLong, which returns 0 when the key is absent. Each
 * repository resource goes through three merged filters, and together these decide what is emitted
 * for it.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.LightAssociationRequest;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;

public class PerformLightAssociationUC extends BaseUseCase<Resource<Boolean>> {
    public PerformLightAssociationUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> createObservable(Bundle params) {
        // Any resource carrying data becomes success(true), because the map's data != null test
        // cannot be false after that filter. Data-less resources that are not FAILED, such as a
        // loading state, pass on with null data. FAILED resources also pass on with null data. A
        // FAILED resource that carries data matches the first and third filters, so two resources
        // are emitted for it: success(true) and the failure.
        return params != null && params.containsKey("KEY_SEAT_CODE") ?
                SeatKitsRepo.getInstance()
                        .lightAssociation(
                                PreferencesManager.getSavedUserId(),
                                params.getLong("KEY_KIT_ID"),
                                PreferencesManager.getSavedDeviceId(),
                                new LightAssociationRequest(params.getString("KEY_SEAT_CODE"))
                        )
                        .flatMap(
                                resource -> Observable.merge(
                                        Observable.just(resource)
                                                .filter(
                                                        resource1 -> resource1.data != null
                                                )
                                                .map(resource1 -> Resource.success(resource1.data != null)),
                                        Observable.just(resource)
                                                .filter(
                                                        resource1 -> resource1.data == null && resource1.status != Resource.Status.FAILED
                                                )
                                                .map(
                                                        resource1 -> Resource
                                                                .withData(resource1,
                                                                        (Boolean) null
                                                                )
                                                ),
                                        Observable.just(resource)
                                                .filter(
                                                        resource1 -> resource1.status == Resource.Status.FAILED
                                                )
                                                .map(
                                                        resource1 -> Resource
                                                                .withData(resource1,
                                                                        (Boolean) null
                                                                )
                                                )
                                )
                        ) :
                Observable.create(
                        emitter -> {
                            // When the seat code is missing, one failed resource is emitted, so
                            // subscribers see the error through the status path rather than
                            // onError.
                            emitter.onNext(
                                    Resource
                                            .failedWithError("Bundle is null or mandatory keys are missing",
                                                    new Throwable()
                                            )
                            );
                            // Completes right after the failure so the subscription ends.
                            emitter.onComplete();
                        }
                );
    }
}
