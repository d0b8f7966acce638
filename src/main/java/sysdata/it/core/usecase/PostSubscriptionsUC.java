package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.v_2;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.SubscriptionRepo;

/**
 * Subscribes the current device.
 */
public class PostSubscriptionsUC extends BaseUseCase<Resource<SuccessResponse>> {

    public final String selectedKey = "IS_SELECTED";

    public PostSubscriptionsUC(v_2 runScheduler, v_2 observeScheduler) {
        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle args) {

        // The bundle is ignored; the repository takes no input from args.
        return SubscriptionRepo.getInstance().subscribeDevice();
    }
}
