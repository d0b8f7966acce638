/*
 * Builds a feedback record from a rating, a retry count and a user action read from the bundle,
 * then submits it with the saved user id through the rating repository and returns that stream
 * unchanged. The rating is attached only when the action is not closing the popup.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.remote.model.UserFeedback;
import sysdata.it.core.repository.repo.RatingRepo;

public class PostRatingUC extends BaseUseCase<Resource<SuccessResponse>> {

    public PostRatingUC(Scheduler runScheduler, Scheduler observeScheduler) {
        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle args) {
        // These defaults are never sent: every path either overwrites all three or returns the
        // error early.
        int rating = 0;
        int retryTimes = 0;
        String userActionString = "";
        // All three keys must be present; if any one is missing, none is read and an error is
        // emitted instead.
        if (args != null && args.containsKey("RATING") && args.containsKey("RETRY_TIMES") && args.containsKey("USER_ACTION")) {
            rating = args.getInt("RATING");
            retryTimes = args.getInt("RETRY_TIMES");
            userActionString = args.getString("USER_ACTION");
        } else {
            return Observable.error(new IllegalArgumentException("Missing rating arguments"));
        }
        // Enum valueOf throws IllegalArgumentException for a name matching no constant and
        // NullPointerException for null, and it does so synchronously here rather than as an error
        // item in the stream.
        UserFeedback.UserActionEnum userAction = UserFeedback.UserActionEnum.valueOf(userActionString);
        UserFeedback userFeedback = new UserFeedback();
        userFeedback.setUserAction(userAction);
        // A CLOSE_POPUP feedback carries no rating, so rating 4 with CLOSE_POPUP sends only the
        // action.
        if(userAction != UserFeedback.UserActionEnum.CLOSE_POPUP) {
            userFeedback.setRating(rating);
        }
        String userId = PreferencesManager.getSavedUserId();
        // The retry count is only forwarded; how it is used is up to the repository.
        return RatingRepo.getInstance().submitFeedback(userId, userFeedback, retryTimes);
    }
}
