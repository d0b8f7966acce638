/*
 * Asks the server to send an invitation again for the signed-in user and emits the result. The
 * user id comes from PreferencesManager and the invitation id from the request bundle; both go to
 * DelegatesPrivateRepo.resendInvitation.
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

public class UpdateResendInvitationUsingPostUC extends BaseUseCase<Resource<SuccessResponse>> {
    public UpdateResendInvitationUsingPostUC(Scheduler workSchedulerArg, Scheduler observeSchedulerArg) {
        super(workSchedulerArg, observeSchedulerArg);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle requestValues) {
        String userUuid = PreferencesManager.getSavedUserId();
        String invitationId = null;
        // A null bundle leaves invitationId null, and the call is made with it anyway.
        if (requestValues != null) {
            // ottengo l'id dell invito dalla bundle
            invitationId = requestValues.getString("INVITATION_ID");
        }

        return DelegatesPrivateRepo.getInstance().resendInvitation(userUuid, invitationId).map(result -> result);
    }
}
