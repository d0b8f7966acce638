/*
 * Requests a password reset by email through the public API, wrapped in a NetworkBoundResourceObs
 * pipeline. forgotPassword takes the email from a KeyValue and trims it into a
 * ResetPasswordRequest. The reply becomes a Resource that counts as success only when its result
 * field is set. A demo-flag predicate is paired with a fallback that reads the same response shape
 * from a raw file and applies the same result check. Nothing is saved locally, and the class is a
 * lazily created singleton.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.ForgotPasswordResponse;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.ResetPasswordRequest;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class ForgotPasswordRepo extends BasePublicRepo {
    /**
     * volatile is required by the double-checked locking in getInstance so a non-null read always
     * sees a finished object.
     */
    private static volatile ForgotPasswordRepo instance;
    private static final Object lock = new Object();

    private ForgotPasswordRepo() { }

    public static ForgotPasswordRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ForgotPasswordRepo();
                }
            }
        }
        return instance;
    }

    private static boolean rejectReset(ForgotPasswordResponse response) {
        return false;
    }

    private static boolean acceptReset(ForgotPasswordResponse response) {
        return true;
    }

    // A response without a result is reported as an error.
    private static Resource toForgotPasswordResource(Response response) throws Exception {
        Resource resource = GsonUtils.toResource(response);
        if(((ForgotPasswordResponse)resource.data).getResult() != null) {
            return resource;
        }
        else
            return Resource.failed("Generic Error", null, new Exception());
    }

    /**
     * Unlike the other predicates this ignores a typed ForgotPasswordResponse; only the demo flag
     * decides the result.
     */
    private static boolean checkResetRefresh(ForgotPasswordResponse response) {
        return AndroidArchitectureContext.isDemo();
    }

    private Observable resetPasswordCall(String email) {
        ResetPasswordRequest body = new ResetPasswordRequest();
        // Trimming strips leading and trailing whitespace from the typed email before it is sent;
        // a null email would throw here.
        body.setEmail(email.trim());
        return
                api
                .requestPasswordReset(body)
                .map(ForgotPasswordRepo::toForgotPasswordResource);
    }

    /**
     * Applies the same rule as the network path, so the mock and the server reply fail in the same
     * way when result is null.
     */
    private static Resource toForgotPasswordBody(Object obj) throws Exception {
        JF4UResponse<ForgotPasswordResponse> r = (JF4UResponse<ForgotPasswordResponse>) obj;
        ForgotPasswordResponse response = r.getBdy();
        if (response.getResult() != null) {
            return Resource.success(response);
        }
        else
            return Resource.failed("Generic Error", null, new Exception());
    }

    private Observable fetchForgotPasswordCall() {
        Type t = new TypeToken<JF4UResponse<ForgotPasswordResponse>>(){}.getType();
        return MockUtils.fromRawFile("forgotpasswordresponse", t)
                .map(ForgotPasswordRepo::toForgotPasswordBody);
    }

    /**
     * The value is cast to String inside the network lambda, so a KeyValue holding another type
     * only fails with a ClassCastException when that action runs.
     */
    public Observable<Resource<ForgotPasswordResponse>> forgotPassword(KeyValue key) {
        return new NetworkBoundResourceObs.Builder<ForgotPasswordResponse>()
                .setShouldFetchAction(ForgotPasswordRepo::acceptReset)
                .setShouldSaveAction(ForgotPasswordRepo::rejectReset)
                .setPredicateAction(ForgotPasswordRepo::checkResetRefresh)
                .setNetworkAction(() -> resetPasswordCall((String)key.getValue()))
                .setFallbackAction(this::fetchForgotPasswordCall)
                .build();
    }
}
