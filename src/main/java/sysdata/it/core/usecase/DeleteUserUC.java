/*
 * Use case that reads the saved user id and returns the user profile repository's
 * deleteFriendResult observable for it unchanged; the bundle is not read.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.UserProfileRepo;

public class DeleteUserUC extends BaseUseCase<Resource<SuccessResponse>> {
    public DeleteUserUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override protected Observable<Resource<SuccessResponse>> createObservable(Bundle bundle) {
        // Read each time createObservable runs, so it is whichever user is saved at that moment.
        String userId = PreferencesManager.getSavedUserId();

        return UserProfileRepo.getInstance().deleteFriendResult(userId);
    }
}
