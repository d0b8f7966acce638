/*
 * Returns the logged user's contracts straight from the ContractRepo singleton, keyed only by the
 * saved user id.
 */
package sysdata.it.kitbase.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitbase.repository.repo.ContractRepo;
import sysdata.it.kitbase.ui.widget.model.KitContract;

/**
 * Retrieve the full list of all contracts related to the logged user
 */

public class RetriveContractListUC extends BaseUseCase<Resource<List<KitContract>>> {

    public RetriveContractListUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * The bundle is ignored, so this use case may be run with null arguments. The user id is read
     * from preferences on each call.
     */
    @Override
    protected Observable<Resource<List<KitContract>>> createObservable(Bundle arguments) {
        String userId = PreferencesManager.getSavedUserId();
        return ContractRepo.getInstance().getContracts(userId);
    }
}
