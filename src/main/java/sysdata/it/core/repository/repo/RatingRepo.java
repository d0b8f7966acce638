/*
 * Singleton repository that builds reactive streams for loading a feedback popup and for sending
 * user feedback. Each public method passes NetworkBoundResourceObs.Builder the same set of parts:
 * a fetch test that is true for any data, a save test that is false for any data, a network call,
 * a predicate that returns only the demo flag, and a fallback that reads a bundled raw JSON file
 * through MockUtils. Network replies go through GsonUtils.toResource. When a reply carries data,
 * it is rewrapped as a typed success. The submit path also resubscribes a failed request a bounded
 * number of times.
 */
package sysdata.it.core.repository.repo;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.FeedbackPopupInfo;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.remote.model.UserFeedback;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class RatingRepo extends BasePrivateRepo {

    /**
     * Guards only the first creation of instance; volatile on instance lets the unsynchronized
     * outer null check see a fully built object.
     */
    private static final Object lock = new Object();
    private static volatile RatingRepo instance;

    private RatingRepo() {
        // no external instance allowed
    }

    /**
     * Double-checked locking: the outer check skips the lock once the object exists, and the inner
     * check stops two threads that both saw null from building two instances.
     */
    public static RatingRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new RatingRepo();
            }
        }

        return instance;
    }

    /**
     * Nothing is ever saved and a fetch is always requested, so each subscription goes to the
     * builder with a fresh network call bound to userId, plus the rating raw file as the
     * alternative source.
     */
    public Observable<Resource<FeedbackPopupInfo>> loadFeedbackPopup(String userId) {
        return new NetworkBoundResourceObs.Builder<FeedbackPopupInfo>()
                .setShouldFetchAction(data -> true)
                .setShouldSaveAction(data -> false)
                .setNetworkAction(() -> fetchFeedbackInfo(userId))
                .setPredicateAction(RatingRepo::isReadyForInfo)
                .setFallbackAction(this::fetchRatingPopup)
                .build();
    }

    /**
     * The user id goes to the network call. maxAttempt must be at least
     * -1, because Observable.range rejects a negative count.
     */
    public Observable<Resource<SuccessResponse>> submitFeedback(String userId, UserFeedback body, int maxAttempt) {
        // With maxAttempt 0 the range holds only the value 1, which exceeds 0, so the first error
        // is rethrown at once and no retry happens.
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(data -> true)
                .setShouldSaveAction(data -> false)
                .setNetworkAction(() -> postFeedbackWithRetry(userId, body, maxAttempt))
                .setPredicateAction(RatingRepo::isContextAvailable)
                .setFallbackAction(this::postRatingSource)
                .build();
    }

    /**
     * The map yields a new success Resource cast to FeedbackPopupInfo when data is present; when
     * data is null it returns the Resource from toResource unchanged.
     */
    private Observable fetchFeedbackInfo(String userId) {
        return api.getFeedbackPopup(userId)
                .map(response -> {
                    Resource resource = GsonUtils.toResource(response);
                    return resource.data != null ? Resource.success((FeedbackPopupInfo) resource.data) : resource;
                });
    }

    private Observable postFeedbackWithRetry(String userId, UserFeedback body, int attemptNumber) {
        // Each error is zipped with the next value of range(1, attemptNumber + 1), and that
        // emission triggers a resubscribe; for example 2 gives the values 1, 2, 3. The last value
        // of the range is turned into the error that caused it, so the stream fails once the
        // retries are used up.
        return api.sendFeedback(userId, body)
                // resubscribe at most attemptNumber times
                .retryWhen(throwableObsToRetry ->
                        throwableObsToRetry
                                .zipWith(Observable.range(1, attemptNumber + 1), (throwable, attempt) ->
                                        attempt <= attemptNumber ? Observable.just(attempt) : Observable.<Integer>error(throwable))
                                .flatMap(retry -> retry)
                )
                .map(response -> {
                    // Same rewrap as the popup call. It runs only after retryWhen has let a
                    // response through, so errors that exhausted the retries never reach it.
                    Resource resource = GsonUtils.toResource(response);
                    return resource.data != null ? Resource.success((SuccessResponse) resource.data) : resource;
                });
    }

    /**
     * Reads the raw resource named rating as JF4UResponse<FeedbackPopupInfo>, takes its body and
     * wraps it as success; the anonymous TypeToken subclass keeps the generic type available to
     * Gson at run time.
     */
    private Observable fetchRatingPopup() {
        return MockUtils.fromRawFile("rating", new TypeToken<JF4UResponse<FeedbackPopupInfo>>() {}.getType())
                .map(response -> ((JF4UResponse<FeedbackPopupInfo>) response).getBdy())
                .map(bdy -> Resource.success(bdy));
    }

    private Observable postRatingSource() {
        return MockUtils.fromRawFile("postrating", new TypeToken<JF4UResponse<SuccessResponse>>() {}.getType())
                .map(response -> ((JF4UResponse<SuccessResponse>) response).getBdy())
                .map(bdy -> Resource.success(bdy));
    }

    /**
     * The argument is ignored and exists only to fit the predicate slot; the result depends on the
     * demo flag alone.
     */
    private static boolean isReadyForInfo(Object errors) {
        return AndroidArchitectureContext.isDemo();
    }

    private static boolean isContextAvailable(Object errors) {
        return AndroidArchitectureContext.isDemo();
    }
}
