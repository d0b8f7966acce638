/*
 * Sends edited kit key-value settings for the saved user to EditKitRepo and maps each result so it
 * carries the submitted list. No null or key checks are made, so the bundle must be non-null.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.EditKitRepo;

public class PostSeggiolinoEditKitUC extends BaseUseCase<Resource<List<KeyValue>>> {

    public PostSeggiolinoEditKitUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<List<KeyValue>>> createObservable(Bundle bundle) {

        String userId = PreferencesManager.getSavedUserId();
        // The kit id is read from the key BUNDLE_KEY_SPEED_LIMIT, so callers must store it under
        // that key.
        String kitId = bundle.getString("BUNDLE_KEY_SPEED_LIMIT");
        String kitType = bundle.getString("BUNDLE_KIT_TYPE");
        List<KeyValue> list = new ArrayList<>();
        // This replaces the empty list just created. getParcelableArrayList returns null when the
        // key is absent, so the repository then receives null.
        list = bundle.getParcelableArrayList("BUNDLE_KEYVALUES_LIST");

        // The result carries the values that were sent, not the ones returned by the repository
        return EditKitRepo.getInstance().updateKitInfo(userId, kitId, kitType, list)
                .map(
                        keyValueListResource -> Resource.withData(keyValueListResource, bundle.getParcelableArrayList("BUNDLE_KEYVALUES_LIST"))
                );
    }
}
