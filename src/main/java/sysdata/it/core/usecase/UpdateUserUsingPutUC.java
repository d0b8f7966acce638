/*
 * Sends an edited user profile as a list of KeyValue pairs and reshapes each repository Resource
 * before passing it on. createObservable takes the list from the request bundle and flat-maps
 * every item from UserProfileRepo.updateUserProfileResult through updateUser, which routes it by
 * status. On success it first applies the list's LANGUAGE entry through LanguageUtils and calls
 * PrivateApiClient.closeCache, then re-emits the data, so both side effects run before subscribers
 * see the success.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.PrivateApiClient;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.UserProfileRepo;
import sysdata.it.core.utils.LanguageUtils;

/**
 * Use case per l'aggiornamento del profilo utente
 */
public class UpdateUserUsingPutUC extends BaseUseCase<Resource<SuccessResponse>> {
    public UpdateUserUsingPutUC(Scheduler workSchedulerArg, Scheduler observeSchedulerArg) {
        super(workSchedulerArg, observeSchedulerArg);
    }

    /**
     * Scans the whole list, so when several entries carry the LANGUAGE hint the last one wins;
     * returns null when none does.
     */
    private String findLanguage(List<KeyValue> data) {
        String language = null;
        for (int i = 0, len = data.size(); i < len; i++) {
            if (data.get(i).getHint().equals("LANGUAGE")) {
                language = (String) data.get(i).getValue();
            }
        }
        return language;
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle requestValues) {
        List<KeyValue> bodyParams = new ArrayList<>();
        // Without a bundle the list stays empty rather than null.
        if (requestValues != null)
            bodyParams = requestValues.getParcelableArrayList("BUNDLE_KEY_KEYVALUES_USER_PROFILE");
        // An effectively final copy is needed because bodyParams is reassigned above and the
        // lambda below must capture it.
        List<KeyValue> finalBodyParams = bodyParams;
        return UserProfileRepo.getInstance().updateUserProfileResult(bodyParams).flatMap(resource -> updateUser(finalBodyParams, resource));
    }

    private ObservableSource updateUser(List<KeyValue> bodyParameters, Resource<SuccessResponse> resource) throws Exception{
        Observable<Resource<SuccessResponse>> running = Observable.just(resource)
                .filter(it -> it.status == Resource.Status.RUNNING)
                .map(it -> Resource.withoutData(it, null));
        Observable<Resource<SuccessResponse>> error = Observable.just(resource)
                .filter(resourceOfError -> resourceOfError.status == Resource.Status.FAILED)
                .map(resource1 -> Resource.failedWithError(resource1.message, resource1.throwable));
        Observable<Resource<SuccessResponse>> success = Observable.just(resource)
                .filter(resourceOfSuccess -> resourceOfSuccess.status == Resource.Status.SUCCESS)
                .doOnNext(response -> applyLanguage(bodyParameters, response))
                .doOnNext(UpdateUserUsingPutUC::refreshApiClient)
                .map(result -> Resource.success(result.data));

        // The three streams filter on distinct statuses, so each input emits at most one item: a
        // RUNNING resource with its data cleared, a FAILED one rebuilt from its message and
        // throwable, or a SUCCESS one rebuilt from its data; any other status emits nothing.
        return Observable.merge(running, success, error);
    }

    private static void refreshApiClient(Resource<SuccessResponse> response) throws Exception {
        PrivateApiClient.closeCache();
    }

    private void applyLanguage(List<KeyValue> bodyParameters, Resource<SuccessResponse> response) throws Exception {
        LanguageUtils.setLanguage(findLanguage(bodyParameters));
    }
}
