/*
 * Reads email, code and password as key/value parcelables from the bundle and calls the
 * reset-password repository, then passes each emitted resource through mergeStates. mergeStates
 * splits a resource into up to three filtered branches. Running resources pass with their data
 * cleared, and resources with data pass unchanged. Failed ones are rebuilt as failures that keep
 * only the message and throwable. The nested enum pairs each constant with a text that both
 * getText and toString return.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.ResetPasswordRepo;

public class PostResetPasswordUC extends BaseUseCase<Resource<SuccessResponse>> {

    public PostResetPasswordUC(Scheduler runScheduler, Scheduler observeScheduler) {

        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle args) {

        KeyValue email;
        KeyValue code;
        KeyValue psw;

        // With no bundle all three are null and are still passed to the repository; a bundle
        // missing one key yields null for that one only.
        if (args == null) {
            email = null;
            code = null;
            psw = null;

        } else {
            email = args.getParcelable("EMAIL_BUNDLE_KEY");
            code = args.getParcelable("CODE_BUNDLE_KEY");
            psw = args.getParcelable("PASSWORD_BUNDLE_KEY");
        }

        return ResetPasswordRepo.getInstance().resetPassword(email, code, psw)
                .flatMap(PostResetPasswordUC::mergeStates);
    }

    /**
     * The filters can overlap. A FAILED resource with data yields itself unchanged plus a
     * data-less failure, and a RUNNING one with data yields a cleared copy plus itself. A resource
     * that is neither running nor failed and has null data yields nothing. For these synchronous
     * sources merge emits in argument order.
     */
    private static ObservableSource mergeStates(Resource<SuccessResponse> sourceResource) throws Exception {

        Observable<Resource<SuccessResponse>> runningUiObs =
                Observable.just(sourceResource)
                .filter(PostResetPasswordUC::isRunning)
                .map(PostResetPasswordUC::clearData);

        Observable<Resource<SuccessResponse>> successUiObs =
                Observable.just(sourceResource)
                        .filter(PostResetPasswordUC::hasData);

        Observable<Resource<SuccessResponse>> errorUiObs =
                Observable.just(sourceResource)
                        .filter(PostResetPasswordUC::isFailed)
                        .map(PostResetPasswordUC::toErrorResource);

        return Observable.merge(runningUiObs, successUiObs, errorUiObs);
    }

    private static boolean isRunning(Resource resource) throws Exception {

        return resource.status == Resource.Status.RUNNING;
    }

    private static Resource<SuccessResponse> clearData(Resource<SuccessResponse> r) throws Exception {

        return Resource.withData(r, null);
    }

    private static boolean isFailed(Resource resource) throws Exception {

        return resource.status == Resource.Status.FAILED;
    }

    private static Resource<SuccessResponse> toErrorResource(Resource<SuccessResponse> r) throws Exception {

        // Null is passed as data, so any data on the failed resource is dropped.
        return Resource.failed(r.message, null, r.throwable);
    }

    private static boolean hasData(Resource<SuccessResponse> r) throws Exception {

        return r.data != null;
    }

    /**
     * toString returns the text, not the constant name; for example, CONFIRM_PSW prints as
     * "confirmPassword" in string concatenation.
     */
    public enum ResetPasswordMappingField {
        EMAIL("email"),
        CODE("code"),
        PSW("password"),
        CONFIRM_PSW("confirmPassword");

        private final String text;

        ResetPasswordMappingField(String text) {

            this.text = text;
        }

        public String getText() {

            return text;
        }

        @Override
        public String toString() {

            return text;
        }
    }
}
