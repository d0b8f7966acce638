/*
 * Fetches one seat kit for the saved user by the id stored under KEY_SEAT_KIT_ID in the bundle.
 * Without the bundle or the key, it emits one failed resource and completes. Otherwise the
 * repository observable is returned unchanged.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitDTO;
import sysdata.it.kitseggiolino.repository.repo.SeatKitsRepo;

public class RetrieveSeatKitByIdUC extends BaseUseCase<Resource<KitDTO>> {

    public RetrieveSeatKitByIdUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<KitDTO>> createObservable(Bundle params) {
        // The saved user id and the kit id are read when createObservable runs, not at
        // subscription.
        return params == null || !params.containsKey("KEY_SEAT_KIT_ID") ?
                Observable.create(emitter -> emitMissingBundleError(emitter)) :
                SeatKitsRepo.getInstance()
                        .getKitDto(PreferencesManager.getSavedUserId(),
                                params.getString("KEY_SEAT_KIT_ID"));
    }

    private static void emitMissingBundleError(ObservableEmitter emitter) throws Exception {
        // The error is delivered as a failed resource item rather than through onError, so the
        // stream ends normally.
        emitter.onNext(
                Resource.failedWithError("Bundle is null or mandatory keys are missing",
                        new Throwable()));
        emitter.onComplete();
    }

}
