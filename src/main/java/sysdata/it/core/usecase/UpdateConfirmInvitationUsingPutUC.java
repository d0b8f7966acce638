/*
 * Sends the signed-in user's answer to an invitation and emits the server result. createObservable
 * reads the saved user id from PreferencesManager and takes the invitation id and a status string
 * from the request bundle. It converts the string with InvitationDTObase.StatusEnum.findByString
 * and hands all three values to DelegatesPrivateRepo.updateInvitationStatus.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.DelegatesPrivateRepo;

/**
 * Use case per inviare risposta all'invito di delega e ritornare il risultato
 */
public class UpdateConfirmInvitationUsingPutUC extends BaseUseCase<Resource<SuccessResponse>> {
    public UpdateConfirmInvitationUsingPutUC(Scheduler workSchedulerArg, Scheduler observeSchedulerArg) {
        super(workSchedulerArg, observeSchedulerArg);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle requestValues) {
        String userUuid = PreferencesManager.getSavedUserId();
        String invitationId = null;
        String status = null;
        // With a null bundle, invitationId and status stay null and are still passed on to the
        // repository.
        if (requestValues != null) {
            // ottengo l'id dell invito e lo stato dalla bundle
            invitationId = requestValues.getString("INVITATION_ID");
            status = requestValues.getString("KEY_VALUES");
        }

        // map(result -> result) emits each repository item unchanged.
        return DelegatesPrivateRepo.getInstance().updateInvitationStatus(userUuid, invitationId, InvitationDTObase.StatusEnum.findByString(status)).map(result -> result);
    }
}
