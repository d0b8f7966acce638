/*
 * Loads the public system status from the timestamp given under KEY_LAST_UPDATE, without any user
 * id. The repository stream is returned as is. A missing bundle or key instead yields one FAILED
 * resource followed by completion, with no repository call.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.repository.repo.SystemStatusRepo;

public class RetrivePublicSystemStatusUC extends BaseUseCase<Resource<SystemStatus>> {

    public RetrivePublicSystemStatusUC(Scheduler postExecutionScheduler, Scheduler threadExecutionScheduler) {
        super(postExecutionScheduler, threadExecutionScheduler);
    }

    @Override
    protected Observable<Resource<SystemStatus>> createObservable(Bundle requestValues) {

        // A key present with a null value passes this check and sends a null timestamp to the
        // repository.
        if(requestValues == null || !requestValues.containsKey("KEY_LAST_UPDATE")) {
            return Observable.create(RetrivePublicSystemStatusUC::emitMissingBundleError);
        } else {
            String lastUpdate = requestValues.getString("KEY_LAST_UPDATE");
            return SystemStatusRepo
                .getInstance().getSystemStatus(lastUpdate);
        }
    }


    private static void emitMissingBundleError(ObservableEmitter<Resource<SystemStatus>> e) throws Exception {
        e.onNext(Resource.<SystemStatus>failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
        e.onComplete();
    }
}
