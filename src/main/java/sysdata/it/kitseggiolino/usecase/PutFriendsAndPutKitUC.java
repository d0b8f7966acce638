/*
 * Saves the friend list and, once the repository returns data, updates the kit's activation,
 * localization and notification flags, emitting a Boolean resource. createObservable chains
 * FriendsRepo.updateFriends into the static updateKitActivation, which can also be called on its
 * own. A kit update that returns data marks the saved user as a client in PreferencesManager. Each
 * step checks its own required bundle keys and emits a failed resource when they are missing.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.PutSeatKitsRequest;
import sysdata.it.kitseggiolino.repository.repo.FriendsRepo;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;

public class PutFriendsAndPutKitUC extends BaseUseCase<Resource<Boolean>> {
    public PutFriendsAndPutKitUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    /**
     * KIT_ID is not checked and is read with getInt, giving 0 when absent. Results with data
     * become success(true) and set the client flag as a side effect when emitted. When
     * usePreviousDataIfEmpty is false, data-less non-failed states are replaced by an empty
     * stream, so only successes and failures reach the subscriber. A FAILED result with data emits
     * both success(true) and a failure.
     */
    static public Observable<Resource<Boolean>> updateKitActivation(Bundle params, boolean usePreviousDataIfEmpty) {
        return params != null && params.containsKey("KEY_ACTIVATION_STATUS") && params.containsKey("KEY_IS_LOCALIZATION_ACTIVATED")
                && params.containsKey("KEY_IS_NOTIFICATION_ACTIVATED") ? SeatKitsRepo
                .getInstance().putSeatKit(PreferencesManager.getSavedUserId(), params.getInt("KIT_ID"),
                        new PutSeatKitsRequest(params.getString("KEY_ACTIVATION_STATUS"),
                                params.getBoolean("KEY_IS_LOCALIZATION_ACTIVATED"),
                                params.getBoolean("KEY_IS_NOTIFICATION_ACTIVATED"))).flatMap(
                resource -> Observable.merge(Observable.just(resource).filter(resource1 -> resource1.data != null)
                        .map(resource1 -> Resource.success(resource1.data != null))
                        .doOnNext(booleanResource -> PreferencesManager.setSavedUserIsClient(true)),
                        // Results without data are only forwarded when requested
                        usePreviousDataIfEmpty ?
                                Observable.just(resource).filter(resource1 -> resource1.data == null && resource1.status != Resource.Status.FAILED)
                                        .map(resource1 -> Resource.withData(resource1, (Boolean) null)) :
                                Observable.empty(), Observable.just(resource)
                                .filter(resource1 -> resource1.status == Resource.Status.FAILED)
                                .map(resource1 -> Resource.withData(resource1, (Boolean) null)))): Observable.create(
                                emitter->{
                                    // Missing activation keys end the stream with one failed
                                    // resource and no request.
                                    emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
                                    emitter.onComplete();
                                });
    }

    @Override
    protected Observable<Resource<Boolean>> createObservable(Bundle params) {
        // The same bundle has to carry KEY_FRIENDS_LIST for the first step and the three
        // activation keys for the second. The friend update's own data-less resources, such as a
        // loading state, pass through with null data. The chained call passes false, so the kit
        // update's intermediate states are hidden. A FAILED friend update that carries data
        // forwards a failure and still starts the kit update.
        return params != null && params.containsKey("KEY_FRIENDS_LIST")? FriendsRepo
                .getInstance().updateFriends(PreferencesManager.getSavedUserId(),
                        BaseFriendsUC. toFriendListDTO(params.getParcelableArrayList("KEY_FRIENDS_LIST")))
                .flatMap(resource -> Observable.merge(
                Observable.just(resource).filter(resource1 -> resource1.data == null)
                        .map(resource1 -> Resource.withData(resource1, (Boolean) null)),
                Observable.just(resource).filter(resource1 -> resource1.data != null)
                        .flatMap(resource1->updateKitActivation(params, false)), Observable.just(resource)
                        .filter(resource1 -> resource1.status == Resource.Status.FAILED && resource1.data != null)
                        .map(resource1 -> Resource.withData(resource1, (Boolean) null)))): Observable.create(emitter->{
                    // Without a friend list nothing is sent, and one failed resource is emitted.
                    emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
                    emitter.onComplete();
                });
    }
}
