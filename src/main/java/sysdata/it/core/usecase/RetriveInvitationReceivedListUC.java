/*
 * Loads the invitations received by the logged-in user. createObservable ignores the bundle, reads
 * the saved user id and returns the delegates repository stream directly, so every Resource it
 * emits, in any status, reaches the subscriber as is.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.ReceivedInvitationDTO;
import sysdata.it.core.repository.repo.DelegatesPrivateRepo;

public class RetriveInvitationReceivedListUC extends BaseUseCase<Resource<List<ReceivedInvitationDTO>>> {

    public RetriveInvitationReceivedListUC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override protected Observable<Resource<List<ReceivedInvitationDTO>>> createObservable(Bundle requestValues) {
        // Read at each createObservable call, so the id in use is the one saved when the
        // observable is built.
        String loggedUser = PreferencesManager.getSavedUserId();
        return DelegatesPrivateRepo
                .getInstance()
                .getReceivedInvitations(loggedUser);
    }
}
