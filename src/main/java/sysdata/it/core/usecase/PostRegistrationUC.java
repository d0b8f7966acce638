/*
 * Sends a registration form, given as a list of key/value pairs from the bundle, to the
 * registration repository and reshapes each resource it emits. Every resource goes through
 * splitResult, which routes it by whether its data is null. Resources with null data are rebuilt
 * with null data, and resources with data become plain successes.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.ArrayList;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.RegistrationRepo;

public class PostRegistrationUC extends BaseUseCase<Resource<SuccessResponse>> {
    public PostRegistrationUC(Scheduler runScheduler, Scheduler observeScheduler) {

        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle args) {

        // The empty list survives only when args is null; with a bundle that lacks the key,
        // getParcelableArrayList returns null, and that null is passed on.
        ArrayList<KeyValue> param = new ArrayList<>();

        if (args != null) {

            param = args.getParcelableArrayList("KEYVALUES_LIST");
        }

        return RegistrationRepo.getInstance().registerWithForm(param)
                .flatMap(PostRegistrationUC::splitResult);
    }

    /**
     * The two filters are complementary, so merge emits exactly one item per source resource.
     * Status is not checked, so a FAILED resource that carries data is reported as a success.
     */
    private static ObservableSource splitResult(Resource<SuccessResponse> sourceResource) throws Exception {

        Observable<Resource<SuccessResponse>> nullDataObs =
                Observable.just(sourceResource)
                        .filter(PostRegistrationUC::hasNoData)
                        .map(PostRegistrationUC::clearData);

        Observable<Resource<SuccessResponse>> withDataObs =
                Observable.just(sourceResource)
                        .filter(PostRegistrationUC::hasData)
                        .map(PostRegistrationUC::toSuccessResource);

        return Observable.merge(nullDataObs, withDataObs);
    }

    private static boolean hasNoData(Resource<SuccessResponse> r) throws Exception {

        return r.data == null;
    }

    private static Resource<SuccessResponse> clearData(Resource<SuccessResponse> r) throws Exception {

        return Resource.withData(r, null);
    }

    private static boolean hasData(Resource<SuccessResponse> r) throws Exception {

        return r.data != null;
    }

    /**
     * Only the data is carried over; the source's status, message and throwable are not passed to
     * Resource.success.
     */
    private static Resource<SuccessResponse> toSuccessResource(Resource<SuccessResponse> r) throws Exception {

        return Resource.success(r.data);
    }
}
