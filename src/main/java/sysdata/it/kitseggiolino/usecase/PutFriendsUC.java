/*
 * Replaces the saved user's friend list with the contacts from the bundle and emits the response
 * converted back into contact models. It uses the BaseFriendsUC converters in both directions but
 * keeps its own status dispatch instead of calling loadFriends.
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

public class PutFriendsUC extends BaseFriendsUC {
    public PutFriendsUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<List<ContactUiModel>>> createObservable(Bundle params) {
        // SUCCESS maps the response with toContactModels, so a null body gives an empty list. A
        // SUCCESS with null data matches the first two filters and emits twice: an empty success
        // list, then a null-data copy. A resource that is neither SUCCESS nor FAILED but carries
        // data produces nothing.
        return params != null && params.containsKey("KEY_FRIENDS_LIST")? FriendsRepo.getInstance().
                updateFriends(PreferencesManager.getSavedUserId(),
                        BaseFriendsUC.toFriendListDTO(params.getParcelableArrayList("KEY_FRIENDS_LIST"))).
                flatMap(resource->Observable
                        .merge(Observable.just(resource)
                                .filter(resource1 -> resource1.status == Resource.Status.SUCCESS)
                                .map(resource1 -> Resource
                                        .success(BaseFriendsUC
                                                .toContactModels(resource1.data))),
                                Observable
                                .just(resource)
                                .filter(resource1 -> resource1.data == null && resource1.status != Resource.Status.FAILED)
                                .map(resource1 -> Resource.withData(resource1, (List<ContactUiModel>) null)),
                                Observable
                                .just(resource)
                                .filter(resource1 -> resource1.status == Resource.Status.FAILED)
                                .map(resource1 -> Resource.withData(resource1, (List<ContactUiModel>) null)))): Observable
                .create(emitter->{
                    // A missing friend list is reported as one failed resource, followed by
                    // completion.
                    emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
                    emitter.onComplete();
                });
    }
}
