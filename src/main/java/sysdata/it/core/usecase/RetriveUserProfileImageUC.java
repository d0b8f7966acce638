/*
 * Loads the logged-in user's profile image as a Uri resource. The bundle is ignored; the saved
 * user id, read when the observable is built, goes to the image repository, and its stream is
 * returned without mapping.
 */
package sysdata.it.core.usecase;

import android.net.Uri;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.repo.ImagePrivateRepo;

public class RetriveUserProfileImageUC extends BaseUseCase<Resource<Uri>> {

    public RetriveUserProfileImageUC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override protected Observable<Resource<Uri>> createObservable(Bundle requestValues) {
        String loggeduser = PreferencesManager.getSavedUserId();
        return ImagePrivateRepo
                .getInstance()
                .getProfileImage(loggeduser);
    }
}
