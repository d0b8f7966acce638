/*
 * Lists the rechargeable services of a vehicle by asking a KitServiceRepo with the saved user id
 * and the vehicle plate. Only the plate key is required, and a null bundle or a missing key yields
 * one failed Resource followed by completion.
 */
package sysdata.it.kitbase.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitbase.repository.repo.KitServiceRepo;
import sysdata.it.kitbase.ui.widget.model.KitService;

public class RetriveCarRechargeableServicesUC extends BaseUseCase<Resource<List<KitService>>> {

    public RetriveCarRechargeableServicesUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<List<KitService>>> createObservable(Bundle arguments) {

        if (arguments != null && arguments.containsKey("KEY_VEHICLE_PLATE")) {

            // The plate is passed to the repo as the vehicle id. A key present with a null value
            // still reaches the repo as null.
            String vehicleId = arguments.getString("KEY_VEHICLE_PLATE");
            String userId = PreferencesManager.getSavedUserId();

            // The repo is resolved on every call with the application context, and its observable
            // is returned without further mapping.
            return DependencyManager.getService(KitServiceRepo.class, "ServicesPrivateRepo", null, "kitseat", CoreApplicationContext.getAppContext())
                    .getServices(userId,
                            vehicleId
                    );
        } else {
            return Observable.create(i -> emitMissingKeysError(i));
        }
    }

    private static void emitMissingKeysError(ObservableEmitter<Resource<List<KitService>>> emitter) throws Exception {
        emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
        emitter.onComplete();
    }
}
