/*
 * Registers a new seat kit for the saved user and emits the new kit's id. Three bundle keys are
 * required: firmware version, seat name and seat code. Together with the saved device id they
 * build the PostSeatKitsRequest. Each repository resource is dispatched by status. RUNNING passes
 * on with null data, SUCCESS becomes a success holding the id taken from the response, and FAILED
 * passes on with null data.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.PostSeatKitsRequest;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKitResponse;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;

public class PostNewKitUC extends BaseUseCase<Resource<Integer>> {
    public PostNewKitUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Integer>> createObservable(Bundle params) {
        // The three filters test distinct statuses, so each repository resource yields at most one
        // output. A resource whose status is none of RUNNING, SUCCESS or FAILED produces nothing.
        // Unlike the Boolean use cases, the choice here rests on status alone, so a FAILED
        // response that carries data is still reported just once, as a failure.
        return params != null && params.containsKey("KEY_IOT_FIRMWARE_CURRENT_VERSION")
                && params.containsKey("KEY_SEAT_NAME") && params.containsKey("KEY_SEAT_CODE") ?
                SeatKitsRepo.getInstance().postSeatKit(PreferencesManager.getSavedUserId(),
                        new PostSeatKitsRequest(PreferencesManager.getSavedDeviceId(),
                                params.getString("KEY_IOT_FIRMWARE_CURRENT_VERSION"),
                                params.getString("KEY_SEAT_NAME"), params.getString("KEY_SEAT_CODE"))
                ).flatMap(
                        resource -> Observable.merge(
                                Observable.just(resource)
                                        .filter(
                                                resource1 -> resource1.status == Resource.Status.RUNNING
                                        )
                                        .map(resource1 -> Resource
                                                .withData(resource1,
                                                        (Integer) null
                                                )
                                        ),
                                Observable.just(resource)
                                        .filter(
                                                resource1 -> resource1.status == Resource.Status.SUCCESS
                                        )
                                        .map(resource1 -> Resource
                                                .success(extractKitId(
                                                        resource1.data)
                                                )
                                        ),
                                Observable.just(resource)
                                        .filter(
                                                resource1 -> resource1.status == Resource.Status.FAILED
                                        )
                                        .map(resource1 -> Resource
                                                .withData(resource1,
                                                        (Integer) null
                                                )
                                        )
                        )
                ) :
                Observable.create(
                        emitter -> {
                            // If any of the three keys is absent, no request is sent and a single
                            // failed resource is emitted instead.
                            emitter.onNext(
                                    Resource
                                            .failedWithError("Bundle is null or mandatory keys are missing",
                                                    new Throwable()
                                            )
                            );
                            // Completes immediately after the failure.
                            emitter.onComplete();
                        }
                );
    }

    /**
     * A SUCCESS without a response body yields success(0) rather than a failure.
     */
    private int extractKitId(SeatKitResponse seatKitsResponse) {
        return seatKitsResponse != null? seatKitsResponse.getId() : 0;
    }
}
