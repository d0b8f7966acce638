/*
 * Loads the profile form for the logged-in user. The bundle is ignored, and the saved user id is
 * read when the observable is built. The user profile repository stream is returned without any
 * mapping, so its Resource statuses reach the subscriber directly.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.repo.UserProfileRepo;
import sysdata.it.core.ui.widget.model.UserProfileUiModel;

public class RetriveUserProfileFormUC extends BaseUseCase<Resource<UserProfileUiModel>> {

    public RetriveUserProfileFormUC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override protected Observable<Resource<UserProfileUiModel>> createObservable(Bundle requestValues) {
        String loggedUser = PreferencesManager.getSavedUserId();
        return UserProfileRepo
                .getInstance()
                .getUserProfileFormResult(loggedUser);
    }
}
