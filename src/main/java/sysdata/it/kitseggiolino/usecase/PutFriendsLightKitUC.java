/*
 * Saves the friend list and then associates the seat code with the kit, emitting a Boolean
 * resource. createObservable posts the converted contacts through FriendsRepo.updateFriends. When
 * the result carries data, it continues into the static associateLightKit, whose mapping matches
 * PerformLightAssociationUC. The same bundle must hold KEY_FRIENDS_LIST for the first step and
 * KEY_SEAT_CODE for the second. KEY_KIT_ID is read as a long that defaults to 0.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.LightAssociationRequest;
import sysdata.it.kitseggiolino.repository.repo.FriendsRepo;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;

public class PutFriendsLightKitUC extends BaseUseCase<Resource<Boolean>> {
    public PutFriendsLightKitUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    /**
     * Data becomes success(true), data-less non-failed states pass with null data, and FAILED
     * passes with null data. A FAILED result that carries data is emitted twice, once as
     * success(true) and once as a failure.
     */
    static public Observable<Resource<Boolean>> associateLightKit(Bundle params) {
        return params != null && params.containsKey("KEY_SEAT_CODE") ? SeatKitsRepo.getInstance()
                .lightAssociation(PreferencesManager.getSavedUserId(), params.getLong("KEY_KIT_ID"),
                        PreferencesManager.getSavedDeviceId(), new LightAssociationRequest(params.getString("KEY_SEAT_CODE"))).flatMap(
                resource -> Observable.merge(Observable.just(resource).filter(resource1 -> resource1.data != null)
                        .map(resource1 -> Resource.success(resource1.data != null)), Observable.just(resource)
                        .filter(resource1 -> resource1.data == null && resource1.status != Resource.Status.FAILED)
                        .map(resource1 -> Resource.withData(resource1, (Boolean) null)),
                        Observable.just(resource)
                .filter(resource1 -> resource1.status == Resource.Status.FAILED)
                .map(resource1 -> Resource.withData(resource1, (Boolean) null)))): Observable.create(
                        emitter->{
                            // A missing seat code yields one failed resource without contacting
                            // the repository.
                            emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
                            emitter.onComplete();
                        });
    }

    @Override
    protected Observable<Resource<Boolean>> createObservable(Bundle params) {
        // If the friend update returns data but the bundle lacks KEY_SEAT_CODE, the failure comes
        // from associateLightKit's own fallback. By then the friend list has already been saved. A
        // FAILED friend update carrying data both forwards a failure and starts the association.
        return params != null && params.containsKey("KEY_FRIENDS_LIST")? FriendsRepo.getInstance().
                updateFriends(PreferencesManager.getSavedUserId(),
                        BaseFriendsUC.toFriendListDTO(params.getParcelableArrayList("KEY_FRIENDS_LIST"))).
                flatMap(resource -> Observable.merge(Observable.just(resource).filter(resource1 -> resource1.data == null)
                        .map(resource1 -> Resource.withData(resource1, (Boolean) null)),
                        Observable.just(resource).filter(resource1 -> resource1.data != null)
                                .flatMap(resource1->associateLightKit(params)), Observable.just(resource)
                        .filter(resource1 -> resource1.status == Resource.Status.FAILED && resource1.data != null)
                        .map(resource1 -> Resource.withData(resource1, (Boolean) null)))): Observable.create(emitter->{
                    // Without a friend list, no update is sent and one failed resource is emitted.
                    emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
                    emitter.onComplete();
                });
    }
}
