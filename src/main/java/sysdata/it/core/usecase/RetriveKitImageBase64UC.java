/*
 * Fetches a kit image for the logged-in user. The kit type and telematic id come from the bundle
 * or, when no bundle is given, from literal placeholder strings. Each Resource the image
 * repository emits goes through buildKitImageFlow, which splits it into three streams filtered by
 * status; at most one of them passes, and it rewraps the Uri payload as an ImageUriWrap paired
 * with the telematic id. The bundle is read twice: once for the request and again when each
 * emission is wrapped.
 */
package sysdata.it.core.usecase;

import android.net.Uri;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.ImageUriWrap;
import sysdata.it.core.repository.repo.ImagePrivateRepo;

public class RetriveKitImageBase64UC  extends BaseUseCase<Resource<ImageUriWrap>> {

    public RetriveKitImageBase64UC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override protected Observable<Resource<ImageUriWrap>> createObservable(Bundle requestValues) {
        String loggedUser;
        String type;
        String telematicId;

        //Se non ho passato informazioni come parametro utilizzo dei placeholder
        if(requestValues != null) {
            loggedUser = PreferencesManager.getSavedUserId();
            // Bundle.getString returns null for a missing key, so a bundle without either key
            // sends null for that value to the repository, not the placeholder.
            type = requestValues.getString("BUNDLE_KEY_KIT_TYPE");
            telematicId = requestValues.getString("KEY_TELEMATIC_ID");
        } else {
            loggedUser = PreferencesManager.getSavedUserId();
            // The placeholders are sent as literal text, braces included; the telematic id
            // placeholder is used again in createImageUriWrap.
            type = "{type}";
            telematicId = "{telematicId}";
        }

        return ImagePrivateRepo
                .getInstance().getKitImage(loggedUser, type, telematicId)
                .flatMap(resource -> buildKitImageFlow(requestValues, resource));
    }

    /**
     * The three filters test the same status field against distinct values, so a resource passes
     * at most one of them and merge emits at most one item. A status other than RUNNING, FAILED or
     * SUCCESS yields an empty source, and nothing reaches the subscriber.
     */
    private ObservableSource<Resource<ImageUriWrap>> buildKitImageFlow(Bundle requestValues, Resource resource) throws Exception {
        Observable<Resource<ImageUriWrap>> runningFlow = Observable
                .just(resource)
                .filter(RetriveKitImageBase64UC::isRunning)
                .map(res -> withImageUriRunning(requestValues, res));

        Observable<Resource<ImageUriWrap>> failedFlow = Observable
                .just(resource)
                .filter(RetriveKitImageBase64UC::isFailed)
                .map(res -> withImageUriFailed(requestValues, res));

        Observable<Resource<ImageUriWrap>> successFlow = Observable
                .just(resource)
                .filter(RetriveKitImageBase64UC::isSuccess)
                .map(res -> withImageUriSuccess(requestValues, res));

        return Observable.merge(runningFlow, successFlow, failedFlow);
    }

    /**
     * RUNNING, FAILED and SUCCESS are all wrapped the same way, so each emitted resource carries
     * an ImageUriWrap built from the telematic id and the payload Uri, which is null when the
     * repository sent no data.
     */
    private Resource withImageUriSuccess(Bundle requestValues, Resource res) throws Exception {
        return Resource.withData(
            res,
            createImageUriWrap(requestValues, res));
    }

    private static boolean isSuccess(Resource res) throws Exception {
        return res.status == Resource.Status.SUCCESS;
    }

    private Resource withImageUriFailed(Bundle requestValues, Resource res) throws Exception {
        return Resource.withData(
            res,
            createImageUriWrap(requestValues, res));
    }

    private static boolean isFailed(Resource res) throws Exception {
        return res.status == Resource.Status.FAILED;
    }

    private Resource withImageUriRunning(Bundle requestValues, Resource res) throws Exception {
        return Resource.withData(
            res,
            createImageUriWrap(requestValues, res));
    }

    /**
     * The repository payload must be a Uri or null, or the cast throws. The telematic id is read
     * again from the bundle here, or is the placeholder when there is no bundle.
     */
    private ImageUriWrap createImageUriWrap(Bundle requestValues, Resource<?> res) {
        return new ImageUriWrap((Uri) res.data, requestValues != null
                ? requestValues.getString("KEY_TELEMATIC_ID") : "{telematicId}");
    }

    private static boolean isRunning(Resource resource) throws Exception {
        return resource.status == Resource.Status.RUNNING;
    }

}
