/*
 * Loads the badges for the saved user from the badges repository and normalizes each emitted
 * resource. Non-failed resources with data become plain successes. Every other resource keeps its
 * state and has its data cleared. The bundle is never read.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.BadgesDTO;
import sysdata.it.core.repository.repo.BadgesRepo;

public class RetrieveBadgesUC extends BaseUseCase<Resource<BadgesDTO>> {
    public RetrieveBadgesUC(Scheduler runScheduler, Scheduler observeScheduler) {

        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<BadgesDTO>> createObservable(Bundle args) {

        String userId = PreferencesManager.getSavedUserId();

        return BadgesRepo.getInstance().loadBadges(userId)
                .flatMap(RetrieveBadgesUC::mergeStates);
    }

    /**
     * Non-failed null data is emitted rebuilt with null data. Non-failed data is emitted as a
     * success. FAILED is emitted with null data. The branches do not overlap, so each resource
     * yields exactly one item.
     */
    private static ObservableSource mergeStates(Resource<BadgesDTO> sourceResource) throws Exception {

        Observable<Resource<BadgesDTO>> nullDataUi =
                Observable.just(sourceResource)
                        .filter(RetrieveBadgesUC::hasNoData)
                        .map(RetrieveBadgesUC::clearData);

        Observable<Resource<BadgesDTO>> successUi =
                Observable.just(sourceResource)
                        .filter(RetrieveBadgesUC::hasData)
                        .map(RetrieveBadgesUC::toSuccessResource);

        Observable<Resource<BadgesDTO>> badgesDTOResourceUI =
                Observable.just(sourceResource)
                        .filter(RetrieveBadgesUC::isFailed)
                        .map(RetrieveBadgesUC::clearData2);

        return Observable.merge(nullDataUi, successUi, badgesDTOResourceUI);
    }

    /**
     * The isFailed check sends a failed resource with null data only to the failure branch instead
     * of also to this one.
     */
    private static boolean hasNoData(Resource<BadgesDTO> r) throws Exception {

        return r.data == null && !isFailed(r);
    }

    private static Resource<BadgesDTO> clearData(Resource<BadgesDTO> r) throws Exception {

        return Resource.withData(r, null);
    }

    private static boolean hasData(Resource<BadgesDTO> r) throws Exception {

        // Without the isFailed check, a FAILED resource carrying data would also be emitted as a
        // success.
        return r.data != null && !isFailed(r);
    }

    private static Resource<BadgesDTO> toSuccessResource(Resource<BadgesDTO> r) throws Exception {

        // Any non-failed resource with data becomes a success whatever its status.
        return Resource.success(r.data);
    }

    private static boolean isFailed(Resource resource) throws Exception {

        return resource.status == Resource.Status.FAILED;
    }

    /**
     * Gives the same result as clearData but is reached only from the failure branch, so any data
     * on a FAILED resource is dropped.
     */
    private static Resource<BadgesDTO> clearData2(Resource<BadgesDTO> r) throws Exception {

        return Resource.withData(r, null);
    }
}
