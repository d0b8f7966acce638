/*
 * Loads the global customer activation form for the saved user from the private form repository
 * and passes each resource through mergeStates. There, null-data and with-data resources take
 * separate, complementary branches. Both branches rebuild the resource with withData, so each
 * input gives exactly one output with the same data.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.repo.FormPrivateRepo;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;

public class RetriveCustomerActivationFormUC extends BaseUseCase<Resource<GlobalFormUiModel>> {

    private final String tag = getClass().getSimpleName();

    public RetriveCustomerActivationFormUC(Scheduler runScheduler, Scheduler observeScheduler) {

        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<GlobalFormUiModel>> createObservable(Bundle args) {

        // The bundle is not read; only the saved user id selects the form.
        return FormPrivateRepo.getInstance().getGlobalForm(PreferencesManager.getSavedUserId())
        .flatMap(RetriveCustomerActivationFormUC::mergeStates);
    }

    /**
     * Unlike the badge and registration use cases, no branch converts to a success, so the status
     * is kept; a FAILED resource with data stays FAILED with its data.
     */
    private static ObservableSource mergeStates(Resource<GlobalFormUiModel> sourceResource) throws Exception {

        Observable<Resource<GlobalFormUiModel>> nullDataObs =
                Observable.just(sourceResource)
                        .filter(RetriveCustomerActivationFormUC::hasNoData)
                        .map(RetriveCustomerActivationFormUC::clearData);

        Observable<Resource<GlobalFormUiModel>> withDataObs =
                Observable.just(sourceResource)
                        .filter(RetriveCustomerActivationFormUC::hasData)
                        .map(RetriveCustomerActivationFormUC::toFormResource);

        return Observable.merge(nullDataObs, withDataObs);
    }

    private static boolean hasNoData(Resource<GlobalFormUiModel> r) throws Exception {

        return r.data == null;
    }

    private static Resource<GlobalFormUiModel> clearData(Resource<GlobalFormUiModel> r) throws Exception {

        return Resource.withData(r, null);
    }

    private static boolean hasData(Resource<GlobalFormUiModel> r) throws Exception {

        return r.data != null;
    }

    private static Resource<GlobalFormUiModel> toFormResource(Resource<GlobalFormUiModel> r) throws Exception {

        // Rebuilt with its own data rather than through Resource.success, so status and message
        // carry over.
        return Resource.withData(r, r.data);
    }
}
