/*
 * Singleton repository for three registration steps: submitting a key-value form, asking for a
 * verification code, and checking that code. Each step hands NetworkBoundResourceObs.Builder a
 * fetch test, a save test, a network call, a predicate and a fallback. Every shouldStore,
 * shouldSave and shouldSkip helper returns a constant regardless of input: true for the fetch
 * tests and false for the save tests. Each predicate returns only the demo flag. The form step
 * also stores the returned user id in PreferencesManager before mapping the reply. Two fallbacks
 * emit an empty success, and the third reads a bundled raw file.
 */
package sysdata.it.core.repository.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.FormBody;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.RegistrationCodeDTO;
import sysdata.it.core.repository.remote.model.RegistrationResponse;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.observer.CustomNetworkException;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class RegistrationRepo extends BasePublicRepo {

    /**
     * Lock and volatile field work together for the double-checked creation in getInstance.
     */
    private static final Object lock = new Object();
    private static volatile RegistrationRepo instance;

    private RegistrationRepo() {
        // no external instance allowed
    }

    public static RegistrationRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new RegistrationRepo();
            }
        }

        return instance;
    }

    /**
     * The fallback is an empty SuccessResponse, not a raw file, so the alternative source carries
     * no server-like content.
     */
    public Observable<Resource<SuccessResponse>> registerWithForm(List<KeyValue> body) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(RegistrationRepo::shouldSaveRegistration)
                .setShouldSaveAction(RegistrationRepo::shouldSkipRegistration)
                .setNetworkAction(() -> postRegistrationForm(body))
                .setPredicateAction(RegistrationRepo::isContextReadyForForm)
                .setFallbackAction(RegistrationRepo::emptySuccessSource)
                .build();
    }

    public Observable<Resource<SuccessResponse>> requestVerificationCode(String username, String userKey) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(RegistrationRepo::shouldStoreRegistration)
                .setShouldSaveAction(RegistrationRepo::shouldSkipVerification)
                .setNetworkAction(() -> postVerificationCode(username, userKey))
                .setPredicateAction(RegistrationRepo::isContextReadyForRegistration)
                .setFallbackAction(RegistrationRepo::emptyRegistrationSource)
                .build();
    }

    public Observable<Resource<SuccessResponse>> verifyRegistrationCode(String userRegistrationID, RegistrationCodeDTO body) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(RegistrationRepo::shouldStoreResult)
                .setShouldSaveAction(RegistrationRepo::shouldSkipResult)
                .setNetworkAction(() -> sendRegistrationCode(userRegistrationID, body))
                .setPredicateAction(RegistrationRepo::isContextReadyForResult)
                .setFallbackAction(this::fetchVerifyCodeSource)
                .build();
    }

    /**
     * The form reply flows through storeRegistrationId first, which saves the user id or turns the
     * reply into an error. The later map therefore only sees replies whose status was SUCCESS.
     */
    private Observable postRegistrationForm(List<KeyValue> body) {
        FormBody formBody = new FormBody();
        formBody.setKeyValues(body);
        return api.submitRegistration(formBody)
                .flatMap(RegistrationRepo::storeRegistrationId)
                .map(response -> {
                    // The cast is needed because storeRegistrationId returns a raw
                    // ObservableSource, so the element type is Object here.
                    Resource result = GsonUtils.toResource((Response) response);
                    if (result.data != null) {
                        // On data, the registration payload is dropped and replaced by a fresh
                        // SuccessResponse flagged true; callers get no user id from this Resource
                        // and must read it from PreferencesManager.
                        return Resource.success(new SuccessResponse().success(true));
                    }
                    return result;
                });
    }

    private Observable postVerificationCode(String username, String userKey) {
        // userKey is upper-cased before sending, so a null userKey throws a NullPointerException
        // when the network action runs.
        return api.generateRegistrationCode(username, userKey.toUpperCase())
                .map(GsonUtils::toResource);
    }

    private Observable sendRegistrationCode(String userRegID, RegistrationCodeDTO body) {
        return api.verifyRegistrationCode(userRegID, body)
                .map(GsonUtils::toResource);
    }

    private Observable fetchVerifyCodeSource() {
        return MockUtils.fromRawFile("verifyregistrationcodeusingpost", new TypeToken<JF4UResponse<SuccessResponse>>() {}.getType())
                .map(response -> ((JF4UResponse<SuccessResponse>) response).getBdy())
                .map(bdy -> Resource.success(bdy));
    }

    /**
     * Side effect before mapping: on SUCCESS the data is cast to RegistrationResponse and its user
     * id is saved as a string. Any other status becomes an error, keeping a CustomNetworkException
     * carried by the Resource or else creating one with the text GenericError.
     */
    private static ObservableSource storeRegistrationId(Response response) throws Exception {
        Resource result = GsonUtils.toResource(response);
        if (result.status == Resource.Status.SUCCESS) {
            PreferencesManager.setSavedUserId(String.valueOf(((RegistrationResponse) result.data).getUserId()));
            return Observable.just(response);
        }
        return Observable.error(result.throwable != null && result.throwable instanceof CustomNetworkException ?
                (CustomNetworkException) result.throwable :
                new CustomNetworkException("GenericError"));
    }

    private static boolean shouldSkipVerification(SuccessResponse data) {
        return false;
    }

    private static boolean isContextReadyForForm(Object errors) {
        return AndroidArchitectureContext.isDemo();
    }

    private static boolean isContextReadyForRegistration(Object response) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Each call builds a new SuccessResponse with default fields; emptyRegistrationSource below
     * has the same body.
     */
    private static Observable emptySuccessSource() {
        return Observable.just(Resource.success(new SuccessResponse()));
    }

    private static Observable emptyRegistrationSource() {
        return Observable.just(Resource.success(new SuccessResponse()));
    }

    private static boolean shouldSaveRegistration(SuccessResponse data) {
        return true;
    }

    private static boolean shouldStoreResult(SuccessResponse userKey) {
        return true;
    }

    private static boolean isContextReadyForResult(Object response) {
        return AndroidArchitectureContext.isDemo();
    }

    private static boolean shouldSkipRegistration(SuccessResponse data) {
        return false;
    }

    private static boolean shouldStoreRegistration(SuccessResponse data) {
        return true;
    }

    private static boolean shouldSkipResult(SuccessResponse data) {
        return false;
    }
}
