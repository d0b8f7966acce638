/*
 * Loads seat settings, optionally forcing a fetch, and maps each resource by data presence and
 * failure. The flag BUNDLE_KEY_SHOULD_FETCH defaults to false when the bundle or the key is
 * absent. A resource with data is also written into the shared product configuration as the seat's
 * maximum number of delegates. It is then re-emitted as success.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.repository.repo.SeatSettingsRepo;

public class RetrieveSeatSettingsUC extends BaseUseCase<Resource<SeatSettingsDb>> {

    public RetrieveSeatSettingsUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<SeatSettingsDb>> createObservable(Bundle params) {
        return SeatSettingsRepo.getInstance()
                .getSeatSettings(
                        params != null && params.containsKey("BUNDLE_KEY_SHOULD_FETCH") ?
                                params.getBoolean("BUNDLE_KEY_SHOULD_FETCH") : false)
                .flatMap(response -> {
                    // The branches filter the same response independently; FAILED with null data
                    // matches only the failed branch.
                    return Observable.merge(
                            Observable.just(response)
                                    .filter(RetrieveSeatSettingsUC::hasNoData)
                                    .map(RetrieveSeatSettingsUC::emptyResource),
                            Observable.just(response).filter(RetrieveSeatSettingsUC::hasData).map(
                                    RetrieveSeatSettingsUC::cacheSettingsResource),
                            Observable.just(response).filter(RetrieveSeatSettingsUC::isFailed).map(
                                    RetrieveSeatSettingsUC::failedResource));
                });
    }

    private static boolean hasNoData(Resource newResource) throws Exception {
        // Failed resources are left out here so that one without data is emitted once, through the
        // failed branch only.
        return newResource.data == null && !isFailed(newResource);
    }

    private static Resource<SeatSettingsDb> emptyResource(Resource newResource) throws Exception {
        return Resource.withData(newResource, null);
    }

    private static boolean hasData(Resource newResource) throws Exception {
        return newResource.data != null;
    }

    /**
     * Runs for every resource with data, including a FAILED one, which then also passes isFailed
     * and yields a second item. The returned resource is always SUCCESS whatever the incoming
     * status, so a RUNNING resource that already carries data comes out as success.
     */
    private static Resource<SeatSettingsDb> cacheSettingsResource(Resource newResource)
            throws Exception {
        // Store the loaded value in the product configuration
        Configuration.getProduct()
                .getSeat()
                .setMaxDelegates(((SeatSettingsDb) newResource.data).getMaxDelegates());
        return Resource.success((SeatSettingsDb) newResource.data);
    }

    private static boolean isFailed(Resource newResource) throws Exception {
        return newResource.status == Resource.Status.FAILED;
    }

    private static Resource<SeatSettingsDb> failedResource(Resource newResource) throws Exception {
        // Null data drops any payload, while the rest of the failed resource is kept.
        return Resource.withData(newResource, null);
    }

}
