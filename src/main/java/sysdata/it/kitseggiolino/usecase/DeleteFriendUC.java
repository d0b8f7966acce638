/*
 * Deletes one friend of the saved user and then emits the refreshed friend list as contact models.
 * The friend id comes from the bundle key KEY_FRIEND_ID. Without it, a single failed resource is
 * emitted and the stream completes. Each deletion resource is routed through three merged filters.
 * Data-less results pass on with null data, results carrying data trigger loadFriends(false), and
 * failed results carrying data also pass on with null data.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.kitseggiolino.repository.repo.FriendsRepo;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;

public class DeleteFriendUC extends BaseFriendsUC {
    public DeleteFriendUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<List<ContactUiModel>>> createObservable(Bundle params) {
        // The deletion payload itself is never forwarded; whether it is present decides between
        // passing the status on and reloading. A FAILED resource that carries data matches both
        // the second and the third filter. It therefore yields a failed resource and also starts a
        // reload of the list.
        return params != null && params.containsKey("KEY_FRIEND_ID") ? FriendsRepo.getInstance()
                .deleteFriend(PreferencesManager.getSavedUserId(),
                        params.getLong("KEY_FRIEND_ID"))
                .flatMap(
                        resource -> Observable.merge(
                                Observable.just(resource)
                                        .filter(
                                                resource1 -> resource1.data == null
                                        )
                                        .map(resource1 -> Resource
                                                .withData(resource1,
                                                        (List<ContactUiModel>) null
                                                )
                                        ),
                                // After a deletion the updated friends list is reloaded
                                Observable.just(resource)
                                        .filter(
                                                resource1 -> resource1.data != null
                                        )
                                        .flatMap(
                                                resource1 -> loadFriends(
                                                        false
                                                )
                                        ),
                                Observable.just(resource)
                                        .filter(
                                                resource1 -> resource1.status == Resource.Status.FAILED && resource1.data != null
                                        )
                                        .map(resource1 -> Resource
                                                .withData(resource1,
                                                        (List<ContactUiModel>) null
                                                )
                                        )
                        )
                ) :
                Observable.create(
                        emitter -> {
                            // A missing parameter is reported as a resource built by
                            // Resource.failedWithError, not as an Rx error, so subscribers handle
                            // it on the same status path as repository failures.
                            emitter.onNext(
                                    Resource
                                            .failedWithError("Bundle is null or mandatory keys are missing",
                                                    new Throwable()
                                            )
                            );
                            // Completing right after the single emission keeps this branch finite,
                            // like a one-shot request.
                            emitter.onComplete();
                        }
                );
    }
}
