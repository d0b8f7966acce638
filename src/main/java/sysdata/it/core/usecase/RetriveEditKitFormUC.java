/*
 * Requests the kit edit form for the saved user by telematics id and kit type from the bundle,
 * returning the private form repository's stream directly.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.repo.FormPrivateRepo;

public class RetriveEditKitFormUC extends BaseUseCase<Resource<Form>> {
    public RetriveEditKitFormUC(Scheduler runScheduler, Scheduler observeScheduler) {

        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Form>> createObservable(Bundle args) {

        String userId = PreferencesManager.getSavedUserId();

        // The bundle must be non-null, since it is read without a check; a missing key only yields
        // null for that value.
        String telematicsId = args.getString("BUNDLE_KEY_TELEMATIC_ID");
        String kitType = args.getString("BUNDLE_KIT_TYPE");

        return FormPrivateRepo.getInstance().getForm(userId, telematicsId, kitType);
    }
}
