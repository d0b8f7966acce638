/*
 * Fetches credit transactions for one vehicle service by passing the saved user id, the vehicle
 * plate and the service name to a KitServiceRepo. Without a bundle carrying both keys, it returns
 * an observable that emits a single failed Resource and then completes instead of signalling
 * onError.
 */
package sysdata.it.kitbase.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.CreditTransaction;
import sysdata.it.kitbase.repository.repo.KitServiceRepo;

/**
 * Retrive the credit transactions for a vehicle service
 */
public class RetriveCarCreditsTransactionsUC extends BaseUseCase<Resource<CreditTransaction>> {

    public RetriveCarCreditsTransactionsUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }


    @Override
    protected Observable<Resource<CreditTransaction>> createObservable(Bundle arguments) {

        // Only the plate and the service name are required here. The null check short-circuits
        // first, and a key mapped to null still passes.
        if (arguments != null &&
                arguments.containsKey("KEY_VEHICLE_PLATE") &&
                arguments.containsKey("KEY_SERVICE_NAME")) {

            // The user id comes from saved preferences, not from the bundle, and is read fresh on
            // each call.
            String userId = PreferencesManager.getSavedUserId();
            String vehicleName = arguments.getString("KEY_VEHICLE_PLATE");
            String serviceName = arguments.getString("KEY_SERVICE_NAME");

            return DependencyManager.getService(KitServiceRepo.class, "ServicesPrivateRepo", null, "kitseat", CoreApplicationContext.getAppContext())
                    .getCreditTransaction(
                            userId,
                            vehicleName,
                            serviceName
                    );
        } else {
            return Observable.create(i -> emitMissingKeysError(i));
        }
    }

    /**
     * The failure carries a fixed message and a bare Throwable. onComplete follows, so the stream
     * ends after this one item.
     */
    private static void emitMissingKeysError(ObservableEmitter<Resource<CreditTransaction>> emitter) throws Exception {
        emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
        emitter.onComplete();
    }

}
