/*
 * Use case whose observable is the one returned by the subscription repository's subscribe call,
 * unchanged; the bundle is ignored, and the schedulers go to the base class.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.SubscriptionRepo;

public class DeleteSubscriptionsUC extends BaseUseCase<Resource<SuccessResponse>> {
    public DeleteSubscriptionsUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle bundle) {
        return SubscriptionRepo.getInstance().subscribe();
    }
}
