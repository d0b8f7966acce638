/*
 * Subscribes the device through the subscription repository and returns its stream as is; the
 * bundle is never read, so a null or any bundle leads to the same call.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.SubscriptionRepo;

public class PostSubscriptionsUC extends BaseUseCase<Resource<SuccessResponse>> {

    public final String selectedKey = "IS_SELECTED";

    public PostSubscriptionsUC(Scheduler runScheduler, Scheduler observeScheduler) {
        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle args) {

        return SubscriptionRepo.getInstance().subscribeDevice();
    }
}
