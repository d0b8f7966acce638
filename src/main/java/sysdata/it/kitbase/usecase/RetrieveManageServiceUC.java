/*
 * Supplies the fixed list of service management actions as a single successful Resource, with no
 * repository call and no use of the bundle.
 */
package sysdata.it.kitbase.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.widget.model.ManageServiceUiModel;
import sysdata.it.kitbase.R;

/**
 * Build the list of actions available to manage a service
 */

public class RetrieveManageServiceUC extends BaseUseCase<Resource<List<ManageServiceUiModel>>> {

    public RetrieveManageServiceUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Always builds three rows, plus, renew and delete in that order, each labelled from a string
     * resource and with null as the second constructor argument.
     */
    private List<ManageServiceUiModel> buildServices() {
        List<ManageServiceUiModel> result = new ArrayList<>();
        result.add(new ManageServiceUiModel(CoreApplicationContext.getAppContext().getString(R.string.manage_service_plus), null));
        result.add(new ManageServiceUiModel(CoreApplicationContext.getAppContext().getString(R.string.manage_service_renew), null));
        result.add(new ManageServiceUiModel(CoreApplicationContext.getAppContext().getString(R.string.manage_service_delete), null));
        return result;
    }


    @Override
    protected Observable<Resource<List<ManageServiceUiModel>>> createObservable(Bundle arguments) {

        // Observable.just takes an already built value, so the list is built when createObservable
        // runs rather than at subscription. It is then emitted once before completion.
        return Observable.just(Resource.success(buildServices()));
    }
}
