/*
 * Exposes the rebranding data fetch as a use case. The Observable comes from the rebranding
 * repository's shared instance, and both schedulers are handed unchanged to the base use case
 * class.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.RebrandingResponse;
import sysdata.it.core.repository.repo.RebrandingRepo;

public class RetrivePublicRebrandingUC extends BaseUseCase<Resource<RebrandingResponse>> {

    public RetrivePublicRebrandingUC(Scheduler subscribeOnScheduler,
                                     Scheduler scheduler) {
        super(subscribeOnScheduler, scheduler);
    }

    @Override
    protected Observable<Resource<RebrandingResponse>> createObservable(Bundle params) {
        // The params bundle is never read, so the result does not depend on what the caller
        // passes, null included.
        return RebrandingRepo.getSharedInstance().getRebranding();
    }
}
