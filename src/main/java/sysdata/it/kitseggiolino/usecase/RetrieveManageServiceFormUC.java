/*
 * Loads the manage service form from its repository and re-types each resource as a
 * GlobalFormUiModel resource. The two filters split responses only on whether data is null and
 * ignore status, so every emission yields exactly one item.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.kitseggiolino.repository.repo.ManageServiceRepo;

public class RetrieveManageServiceFormUC extends BaseUseCase<Resource<GlobalFormUiModel>> {

    public RetrieveManageServiceFormUC(Scheduler workThreadScheduler,
            Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<GlobalFormUiModel>> createObservable(Bundle params) {
        return ManageServiceRepo.getInstance().loadServiceForm().flatMap(response -> {
            return Observable.merge(
                    Observable.just(response)
                            .filter(RetrieveManageServiceFormUC::hasNoData)
                            .map(RetrieveManageServiceFormUC::emptyResource),
                    Observable.just(response)
                            .filter(RetrieveManageServiceFormUC::hasData)
                            .map(RetrieveManageServiceFormUC::toFormResource));
        });
    }

    private static boolean hasNoData(Resource newResource) throws Exception {
        return newResource.data == null;
    }

    /**
     * Null data keeps the resource's other state while giving it the form type; a failed or
     * running resource without payload comes out this way.
     */
    private static Resource<GlobalFormUiModel> emptyResource(Resource newResource) throws Exception {
        return Resource.withData(newResource, null);
    }

    private static boolean hasData(Resource newResource) throws Exception {
        return newResource.data != null;
    }

    private static Resource<GlobalFormUiModel> toFormResource(Resource newResource) throws Exception {
        // The cast is the only type check. A payload of any other type throws ClassCastException
        // inside map, which reaches the subscriber through onError.
        return Resource.withData(newResource, (GlobalFormUiModel) newResource.data);
    }

}
