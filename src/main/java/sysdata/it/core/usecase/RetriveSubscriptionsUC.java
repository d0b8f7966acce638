/*
 * Returns the subscriptions stream from the subscription repository as is. It ignores the bundle
 * and uses no user id, so every Resource the repository emits reaches the subscriber unmodified.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.Subscriptions;
import sysdata.it.core.repository.repo.SubscriptionRepo;

public class RetriveSubscriptionsUC extends BaseUseCase<Resource<Subscriptions>> {

    public RetriveSubscriptionsUC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    protected Observable<Resource<Subscriptions>> createObservable(Bundle requestValues) {
        return SubscriptionRepo
                .getInstance()
                .getSubscriptions();
    }
}
