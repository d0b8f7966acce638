/*
 * Use case that requests a password reset with the KeyValue stored under EMAIL_BUNDLE_KEY and
 * reshapes each resource from the forgot-password repository according to its status and data.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.ForgotPasswordResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.ForgotPasswordRepo;

public class PostForgotPasswordUC extends BaseUseCase<Resource<ForgotPasswordResponse>> {

    public PostForgotPasswordUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override protected Observable<Resource<ForgotPasswordResponse>> createObservable(Bundle bundle) {
        // No bundle, or no entry under the key, sends a null payload to the repository.
        KeyValue payload = (bundle != null) ? (KeyValue) bundle.getParcelable("EMAIL_BUNDLE_KEY") : null;
        return ForgotPasswordRepo.getInstance().forgotPassword(payload)
                .flatMap(PostForgotPasswordUC::mergeStates);
    }

    private static ObservableSource mergeStates(Resource resource) throws Exception {
        Observable<Resource<ForgotPasswordResponse>> happy = Observable.just(resource)
                .filter(state -> state.status == Resource.Status.RUNNING)
                .map(PostForgotPasswordUC::clearData);

        Observable<Resource<ForgotPasswordResponse>> failed = Observable.just(resource)
                .filter(state -> state.status == Resource.Status.FAILED)
                .map(PostForgotPasswordUC::toFailedResource);

        // Three single-item branches are merged in this order: a RUNNING state with its data
        // cleared, the resource unchanged if it has data, and a FAILED state rebuilt without data.
        // A resource with another status and null data emits nothing, and a FAILED one with data
        // emits twice.
        return Observable.merge(happy, Observable.just(resource).filter(state -> state.data != null), failed);
    }

    private static Resource clearData(Resource state) throws Exception {
        return Resource.withData(state, null);
    }

    /**
     * The failure keeps its message and throwable but drops any data.
     */
    private static Resource toFailedResource(Resource nameListState) throws Exception {
        return Resource.failed(nameListState.message, null, nameListState.throwable);
    }
}
