/*
 * Loads the delegate invitation list for the saved user, passing a kit value read from the bundle,
 * and returns the delegates repository's stream with each resource unchanged.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.repo.DelegatesPrivateRepo;

public class RetrieveDelegateListUsingGetUC extends BaseUseCase<Resource<List<InvitationDTO>>> {
    public RetrieveDelegateListUsingGetUC(Scheduler runScheduler, Scheduler observeScheduler) {

        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<List<InvitationDTO>>> createObservable(Bundle args) {

        String userId = PreferencesManager.getSavedUserId();
        // Null when there is no bundle or no "KIT" key; this key differs from the "KIT_ID" read by
        // the filtered delegate list use case.
        String kit = null;

        if (args != null) {

            kit = args.getString("KIT");
        }

        // The identity map leaves each resource unchanged.
        return DelegatesPrivateRepo.getInstance().getDelegateList(userId, kit)
                .map(r -> r);
    }
}
