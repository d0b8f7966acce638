/*
 * Use case that saves a kit image for the saved user through the image repository, taking the
 * telematic id, image Uri and kit type from the bundle.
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

public class PostKitImageBase64UC extends BaseUseCase<Resource<Uri>> {

    public PostKitImageBase64UC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override protected Observable<Resource<Uri>> createObservable(Bundle bundle) {

        String userId = PreferencesManager.getSavedUserId();
        // These placeholder strings and the null Uri are sent only when there is no bundle; with a
        // bundle, each value is replaced by its entry, or by null if that key is absent.
        String telematicId = " {telematicId}";
        Uri filename = null;
        String kitType = " {kitType}";

        if (bundle != null) {
            telematicId = bundle.getString("KEY_TELEMATIC_ID");
            filename = bundle.getParcelable("BUNDLE_KEY_FILENAME_URI");
            kitType = bundle.getString("BUNDLE_KEY_KITTYPE");
        }

        return ImagePrivateRepo.getInstance().saveKitImage(userId, kitType, telematicId, filename);
    }
}
