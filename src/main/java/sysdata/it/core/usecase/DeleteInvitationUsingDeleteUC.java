/*
 * Use case that deletes one invitation for the saved user through the delegates repository, taking
 * the invitation id from the bundle.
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

public class DeleteInvitationUsingDeleteUC extends BaseUseCase<Resource<SuccessResponse>> {

    public DeleteInvitationUsingDeleteUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override protected Observable<Resource<SuccessResponse>> createObservable(Bundle bundle) {

        String userId = PreferencesManager.getSavedUserId();
        // With no bundle, or no INVITATION_ID entry, the id passed to the repository is null.
        String invitationId = (bundle != null) ? bundle.getString("INVITATION_ID") : null;

        return DelegatesPrivateRepo.getInstance().deleteInvitation(invitationId, userId)
                .map(DeleteInvitationUsingDeleteUC::returnResource);
    }

    /**
     * Identity mapping: each resource passes through unchanged, only changing its static type.
     */
    private static Resource returnResource(Resource resource) throws Exception {
        return resource;
    }
}
