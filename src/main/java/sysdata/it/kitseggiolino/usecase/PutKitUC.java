/*
 * Sends a seat kit update for the saved user and turns the repository's resource into a Boolean
 * resource for the caller. putKit first checks the bundle for the three mandatory keys. If any is
 * missing, it emits one failed resource and completes without calling the repository. Otherwise
 * each repository emission is split by three filters into a data branch, an empty branch and a
 * failed branch, and the branches are merged back. The data branch also records in preferences
 * that the saved user is a client.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.PutSeatKitsRequest;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;

public class PutKitUC extends BaseUseCase<Resource<Boolean>> {

    public PutKitUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    /**
     * isData decides whether non-failed responses without data are forwarded; with false such a
     * response produces no item at all. KIT_ID is not part of the presence check, so when it is
     * absent Bundle.getInt yields 0.
     */
    public static Observable<Resource<Boolean>> putKit(Bundle params, boolean isData) {
        return (params == null || !params.containsKey("KEY_ACTIVATION_STATUS") ||
                !params.containsKey("KEY_IS_LOCALIZATION_ACTIVATED") ||
                !params.containsKey("KEY_IS_NOTIFICATION_ACTIVATED")) ?
                        Observable.create(emitter -> emitMissingBundleError(emitter)) :
                        SeatKitsRepo.getInstance()
                                .putSeatKit(PreferencesManager.getSavedUserId(),
                                        params.getInt("KIT_ID"),
                                        new PutSeatKitsRequest(
                                                params.getString("KEY_ACTIVATION_STATUS"),
                                                params.getBoolean(
                                                        "KEY_IS_LOCALIZATION_ACTIVATED"),
                                                params.getBoolean(
                                                        "KEY_IS_NOTIFICATION_ACTIVATED")))
                                .flatMap(response -> {
                                    // Each branch starts from the same response, so the filters
                                    // are independent. A FAILED response with data passes both
                                    // hasData and isFailed and yields two items, while a FAILED
                                    // response without data passes only isFailed.
                                    Observable<Resource<Boolean>> emptyObservable =
                                            Observable.just(response)
                                                    .filter(PutKitUC::hasNoData)
                                                    .map(PutKitUC::emptyResource);
                                    Observable<Resource<Boolean>> dataObservable =
                                            Observable.just(response).filter(PutKitUC::hasData).map(
                                                    PutKitUC::toHasDataResource).doOnNext(
                                                    PutKitUC::markPreferencesUpdated);
                                    Observable<Resource<Boolean>> failedObservable =
                                            Observable.just(response).filter(PutKitUC::isFailed).map(
                                                    PutKitUC::failedResource);
                                    // The resource without data is forwarded only when requested
                                    if (isData) {
                                        return Observable.merge(dataObservable, emptyObservable,
                                                failedObservable);
                                    }
                                    return Observable.merge(dataObservable, failedObservable);
                                });
    }

    private static boolean hasNoData(Resource newResource) throws Exception {
        // Failed responses are excluded here so that one without data reaches the caller only
        // through the failed branch, not twice.
        return newResource.data == null && !isFailed(newResource);
    }

    private static Resource<Boolean> emptyResource(Resource newResource) throws Exception {
        return Resource.withData(newResource, null);
    }

    private static boolean hasData(Resource newResource) throws Exception {
        return newResource.data != null;
    }

    private static Resource<Boolean> toHasDataResource(Resource newResource) throws Exception {
        // Only reached after hasData, so the result is always success(true); the payload itself is
        // not passed on.
        return Resource.success(newResource.data != null);
    }

    private static void markPreferencesUpdated(Resource newResource) throws Exception {
        // Runs once per data emission, after the mapping, as a side effect on shared preferences.
        PreferencesManager.setSavedUserIsClient(true);
    }

    private static boolean isFailed(Resource newResource) throws Exception {
        return newResource.status == Resource.Status.FAILED;
    }

    private static Resource<Boolean> failedResource(Resource newResource) throws Exception {
        return Resource.withData(newResource, null);
    }

    @Override
    protected Observable<Resource<Boolean>> createObservable(Bundle params) {
        // Callers going through the use case always get the empty-resource branch as well.
        return putKit(params, true);
    }

    private static void emitMissingBundleError(ObservableEmitter emitter) throws Exception {
        // The error travels as a value inside a failed resource rather than through onError, so
        // subscribers see it on the normal item path and the stream then completes.
        emitter.onNext(
                Resource.failedWithError("Bundle is null or mandatory keys are missing",
                        new Throwable()));
        emitter.onComplete();
    }

}
