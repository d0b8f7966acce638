/*
 * Singleton repository that sends a password reset made of mail, reset token and new password. It
 * builds a ResetPasswordVerifyRequest from the three KeyValue values and hands the call to
 * NetworkBoundResourceObs.Builder. The builder also gets a fetch test that is true for any data, a
 * save test that is false for any data, a predicate returning only the demo flag, and a fallback
 * that reads a bundled raw response file.
 */
package sysdata.it.core.repository.repo;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.ResetPasswordVerifyRequest;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class ResetPasswordRepo extends BasePublicRepo {

    private static final Object lock = new Object();
    private static volatile ResetPasswordRepo instance;

    private ResetPasswordRepo() {
        // no external instance allowed
    }

    public static ResetPasswordRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new ResetPasswordRepo();
            }
        }

        return instance;
    }

    public Observable<Resource<SuccessResponse>> resetPassword(KeyValue mail, KeyValue resetToken, KeyValue password) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(data -> true)
                .setShouldSaveAction(data -> false)
                .setPredicateAction(ResetPasswordRepo::isContextReadyForReset)
                .setNetworkAction(() -> sendResetRequest(mail, resetToken, password))
                .setFallbackAction(this::fetchResetSource)
                .build();
    }

    /**
     * Each value is cast to String. A KeyValue holding any other type throws ClassCastException
     * when the network action runs, before any request is sent.
     */
    private Observable sendResetRequest(KeyValue mail, KeyValue resetToken, KeyValue password) {
        ResetPasswordVerifyRequest resetPasswordVerifyRequest = new ResetPasswordVerifyRequest();
        resetPasswordVerifyRequest.setMail((String) mail.getValue());
        resetPasswordVerifyRequest.setToken((String) resetToken.getValue());
        resetPasswordVerifyRequest.setPassword((String) password.getValue());
        return api.verifyPasswordReset(resetPasswordVerifyRequest)
                .map(GsonUtils::toResource);
    }

    /**
     * Reads the raw resource resetpasswordresponse as JF4UResponse<SuccessResponse>, unwraps its
     * body and emits it as a success Resource.
     */
    private Observable fetchResetSource() {
        return MockUtils.fromRawFile("resetpasswordresponse", new TypeToken<JF4UResponse<SuccessResponse>>() {}.getType())
                .map(response -> ((JF4UResponse<SuccessResponse>) response).getBdy())
                .map(bdy -> Resource.success(bdy));
    }

    /**
     * Unlike the other repositories' predicates, the parameter is typed SuccessResponse. It is
     * still ignored, and only the demo flag decides the result.
     */
    private static boolean isContextReadyForReset(SuccessResponse response) {
        return AndroidArchitectureContext.isDemo();
    }
}
