/*
 * Loads the private system status for the logged-in user, starting from the timestamp passed under
 * KEY_LAST_UPDATE. When the bundle or the key is missing, the repository is not called. Instead a
 * single FAILED resource is emitted, followed by completion, so the problem arrives as data and
 * not as onError.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.repository.repo.PrivateSystemStatusRepo;

public class RetrivePrivateSystemStatusUC extends BaseUseCase<Resource<SystemStatus>> {

    public RetrivePrivateSystemStatusUC(Scheduler postExecutionScheduler, Scheduler threadExecutionScheduler) {
        super(postExecutionScheduler, threadExecutionScheduler);
    }

    @Override protected Observable<Resource<SystemStatus>> createObservable(Bundle requestValues) {

        // containsKey is true for a key mapped to null, so such a bundle reaches the repository
        // with a null timestamp.
        if(requestValues == null || !requestValues.containsKey("KEY_LAST_UPDATE")) {
            return Observable.create(RetrivePrivateSystemStatusUC::emitMissingBundleError);
        } else {
            String lastUpdate = requestValues.getString("KEY_LAST_UPDATE");
            String userId = PreferencesManager.getSavedUserId();

            return PrivateSystemStatusRepo
                .getInstance()
                .getSystemStatus(lastUpdate, userId);
        }
    }

    private static void emitMissingBundleError(ObservableEmitter<Resource<SystemStatus>> e) throws Exception {
        e.onNext(Resource.<SystemStatus>failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
        e.onComplete();
    }
}
