/*
 * Saves a profile image, given as a URI, for a user through the private image repository and
 * returns its stream of Uri resources.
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

public class PostUserProfileImageUC extends BaseUseCase<Resource<Uri>> {

    public PostUserProfileImageUC(Scheduler runScheduler, Scheduler observeScheduler) {
        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Uri>> createObservable(Bundle args) {

        // The saved id applies only when there is no bundle; with a bundle, the id comes from
        // BUNDLE_KEY_USER_ID and is null if that key is absent.
        String userId = PreferencesManager.getSavedUserId();

        // Stays null without a bundle and is still passed to the repository.
        Uri uri = null;

        if (args != null) {

            userId = args.getString("BUNDLE_KEY_USER_ID");
            uri = args.getParcelable("BUNDLE_KEY_FILENAME_URI");
        }

        return ImagePrivateRepo.getInstance().saveProfileImage(userId, uri);
    }
}
