/*
 * Starts a product purchase for a vehicle service by handing the saved user id and three bundle
 * values to a KitServiceRepo, then returns that repo's observable. When the bundle lacks any
 * required key, it instead returns an observable that emits one failed Resource and completes.
 * Subscribers therefore receive the problem as data rather than as an error signal.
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
import sysdata.it.core.repository.remote.model.ProductPurchase;
import sysdata.it.kitbase.repository.repo.KitServiceRepo;

/**
 * Purchase a product on a vehicle
 */
public class PutProductPurchaseUC extends BaseUseCase<Resource<ProductPurchase>> {

    public PutProductPurchaseUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }


    @Override
    protected Observable<Resource<ProductPurchase>> createObservable(Bundle arguments) {

        // The null test comes first so the short-circuit stops before containsKey is called on a
        // null bundle. A key that is present but mapped to null still passes and reaches the repo
        // as null.
        if (arguments != null &&
                arguments.containsKey("KEY_VEHICLE_PLATE") &&
                arguments.containsKey("KEY_SERVICE_NAME") &&
                arguments.containsKey("KEY_SERVICE_RECHARGE_ID")) {

            String userId = PreferencesManager.getSavedUserId();
            String vehicleName = arguments.getString("KEY_VEHICLE_PLATE");
            String serviceName = arguments.getString("KEY_SERVICE_NAME");
            String rechargeId = arguments.getString("KEY_SERVICE_RECHARGE_ID");

            // The repository is looked up on every call using the application context, and its
            // observable is returned as is.
            return DependencyManager.getService(KitServiceRepo.class, "ServicesPrivateRepo", null, "kitseat", CoreApplicationContext.getAppContext())
                    .purchaseProduct(
                            userId,
                            vehicleName,
                            serviceName,
                            rechargeId
                    );
        } else {
            return Observable.create(i -> emitMissingKeysError(i));
        }
    }

    private static void emitMissingKeysError(ObservableEmitter<Resource<ProductPurchase>> emitter) throws Exception {
        emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
        emitter.onComplete();
    }

}
