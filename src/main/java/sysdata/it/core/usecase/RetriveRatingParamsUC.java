/*
 * Loads the feedback popup parameters for the logged-in user. The bundle is ignored and the rating
 * repository stream is returned unchanged, so its Resource statuses pass straight to the
 * subscriber.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.FeedbackPopupInfo;
import sysdata.it.core.repository.repo.RatingRepo;

public class RetriveRatingParamsUC extends BaseUseCase<Resource<FeedbackPopupInfo>> {

    public RetriveRatingParamsUC(Scheduler subscribeOnScheduler,
                                 Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override protected Observable<Resource<FeedbackPopupInfo>> createObservable(Bundle requestValues) {
        // The saved user id is read once, when the observable is built.
        String loggedUser = PreferencesManager.getSavedUserId();
            return RatingRepo
                    .getInstance()
                    .loadFeedbackPopup(loggedUser);
    }
}
