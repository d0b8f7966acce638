/*
 * Use case that deletes a delegation for the saved user through the delegates repository, taking
 * the delegate id from the bundle passed to createObservable.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.DelegatesPrivateRepo;

public class DeleteAllInvitationsUsingDeleteUC extends BaseUseCase<Resource<SuccessResponse>> {

    public DeleteAllInvitationsUsingDeleteUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override protected Observable<Resource<SuccessResponse>> createObservable(Bundle bundle) {

        String userId = PreferencesManager.getSavedUserId();
        // With no bundle the id is -1, and a bundle without the key gives getInt's default of 0;
        // either number is sent as its decimal string, so 42 becomes "42".
        int delegateId = (bundle != null) ? bundle.getInt("DELEGATE_ID") : -1;

        return DelegatesPrivateRepo.getInstance().deleteDelegation(String.valueOf(delegateId), userId)
                .map(DeleteAllInvitationsUsingDeleteUC::returnResource);
    }

    /**
     * Identity mapping: each resource from the repository passes through unchanged, only changing
     * its static type.
     */
    private static Resource returnResource(Resource resource) throws Exception {
        return resource;
    }
}
