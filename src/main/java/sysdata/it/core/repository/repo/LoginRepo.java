/*
 * Signs a user in and out through two remote services: the login client from LoginApiClient and
 * the inherited private api. Login first checks the credentials with loginApi, then sends a
 * private login carrying the saved device id and a foreground flag, and copies the returned user
 * details into PreferencesManager. Logout calls the same two services in the reverse order. Both
 * methods use NetworkBoundResourceObs with no local load or save, a demo-mode predicate and a
 * fallback read through MockUtils, and the class is a lazily created singleton.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.receiver.UserActivityCallback;
import sysdata.it.core.repository.remote.LoginApi;
import sysdata.it.core.repository.remote.LoginApiClient;
import sysdata.it.core.repository.remote.model.ErrorObj;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.LoginPrivateRequest;
import sysdata.it.core.repository.remote.model.LoginResponse;
import sysdata.it.core.repository.remote.model.Logout;
import sysdata.it.core.repository.remote.model.Subscription;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.observer.CustomNetworkException;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.LanguageUtils;
import sysdata.it.core.utils.MockUtils;

public class LoginRepo extends BasePrivateRepo {

    /**
     * Taken once, when the singleton is constructed.
     */
    private LoginApi loginApi = LoginApiClient.getLoginApi();

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile LoginRepo instance;
    private static final Object mutex = new Object();

    private LoginRepo() {
    }

    public static LoginRepo getInstance() {
        if (instance == null) {
            synchronized (mutex) {
                if (instance == null) {
                    instance = new LoginRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the error used when the credential check fails: a BlockingError carrying the
     * localized credentials message, wrapped in a CustomNetworkException so that it can travel
     * through the stream as an ordinary value.
     */
    private CustomNetworkException createLoginError() {
        ErrorObj errorObj = new ErrorObj();
        errorObj.setMessage(CoreApplicationContext.getAppContext().getString(R.string.error_login_credentials_message));
        errorObj.setErrorType(ErrorObj.ErrorTypeEnum.BlockingError);
        CustomNetworkException customNetworkException = new CustomNetworkException();
        customNetworkException.setErrorObj(errorObj);
        return customNetworkException;
    }

    public Observable<Resource<LoginResponse>> login(final String username, final String pwd, final boolean isForeground) {
        return new NetworkBoundResourceObs.Builder<LoginResponse>()
                .setShouldFetchAction(data -> true)
                .setShouldSaveAction(data -> false)
                .setNetworkAction(() -> loginApi
                        .loginRx(username, pwd)
                        .map(response -> {
                            // The credentials are stored and the private login is chained only on success
                            if (response.isSuccessful()) {
                                // The credentials are saved as soon as the first call succeeds,
                                // before the private login has answered.
                                PreferencesManager.setSavedCredentialsPassword(pwd);
                                PreferencesManager.setSavedCredentialsUsername(username);
                                LoginPrivateRequest body = new LoginPrivateRequest();
                                body.setDevice(new Subscription(PreferencesManager.getSavedDeviceId()));
                                body.setForeground(isForeground);
                                return api.login(body);
                            } else {
                                // The error is emitted as a value, not as an Rx error, so the next
                                // step can tell it apart by type.
                                return Observable.just(createLoginError());
                            }
                        })
                        .map(rstObject -> {
                            // Each mapped value is itself an Observable. blockingFirst waits for
                            // it on the current thread, giving either the CustomNetworkException
                            // from above or the private login Response. An error from the private
                            // login is rethrown here and so reaches the outer stream as an error.
                            Object rst = rstObject.blockingFirst();
                            if (rst instanceof CustomNetworkException) {
                                // A failed credential check becomes a failed Resource with the
                                // localized message and the exception attached.
                                return Resource.<LoginResponse>failed(CoreApplicationContext.getAppContext().getString(R.string.error_login_credentials_message), null, (CustomNetworkException) rst);
                            } else {
                                Response<JF4UResponse<LoginResponse>> datiResponse = (Response<JF4UResponse<LoginResponse>>) rst;
                                Resource resource = GsonUtils.toResource(datiResponse);
                                if (resource.data != null) {
                                    // User activity is reported only when the private login
                                    // produced data.
                                    DependencyManager.getService(UserActivityCallback.class, "UserActivityCallback", null, "core", CoreApplicationContext.getAppContext()).onUserActivity();
                                    LoginResponse response = (LoginResponse) resource.data;
                                    // Each field is saved only when present, so a missing field
                                    // keeps the value from an earlier login. userId is stored in
                                    // its text form.
                                    if (response.getName() != null)
                                        PreferencesManager.setSavedName(response.getName());
                                    if (response.getSurname() != null)
                                        PreferencesManager.setSavedSurname(response.getSurname());
                                    if (response.getUserId() != null)
                                        PreferencesManager.setSavedUserId(String.valueOf(response.getUserId()));
                                    if (response.getClient() != null)
                                        PreferencesManager.setSavedUserIsClient(response.getClient());

                                    // The language is applied without a null check, unlike the
                                    // fields above.
                                    LanguageUtils.setLanguage(response.getLanguage());
                                }
                                // A Resource without data, such as a failed private login, is
                                // passed on exactly as toResource built it.
                                return resource;
                            }
                        }))
                .setPredicateAction(data -> AndroidArchitectureContext.isDemo())
                .setFallbackAction(() -> MockUtils.fromRawFile("privateloginid", new TypeToken<JF4UResponse<LoginResponse>>() {
                }.getType()).map(rstData -> {
                    PreferencesManager.setSavedCredentialsPassword(pwd);
                    PreferencesManager.setSavedCredentialsUsername(username);
                    // Unlike the live path, the fallback also stores fixed session token values
                    // and a fixed user id.
                    PreferencesManager.setSavedTokenMRHSession("MRHSession=");
                    PreferencesManager.setSavedTokenLastMRHSession("LastMRH_Session=");
                    PreferencesManager.setSavedUserId("61");
                    LoginResponse data = ((JF4UResponse<LoginResponse>) rstData).getBdy();
                    LanguageUtils.setLanguage(data.getLanguage());
                    return Resource.success(data);
                }))
                .build();
    }

    /**
     * Builds a Logout body with the saved device id and sends it for the saved user id.
     */
    public Observable<Resource<SuccessResponse>> logoutUser() {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction((data) -> true)
                .setShouldSaveAction((data) -> false)
                .setNetworkAction(() -> {
                    Logout logout = new Logout();
                    logout.setDevice(new Subscription(PreferencesManager.getSavedDeviceId()));
                    return api
                            .logout(PreferencesManager.getSavedUserId(), logout)
                            .flatMap(response -> {
                                return loginApi.logout();
                            })
                            .map(response -> {
                                // Whatever loginApi.logout emits is replaced by a success carrying
                                // TRUE. Its content is never inspected.
                                return Resource.success(new SuccessResponse().success(Boolean.TRUE));
                            });
                })
                .setPredicateAction((data) -> AndroidArchitectureContext.isDemo())
                .setFallbackAction(() -> MockUtils.fromRawFile("customeractivationusingpost1", new TypeToken<JF4UResponse<SuccessResponse>>() {
                }.getType()).map(resultActivation -> {
                    // The fallback returns the body of the mock response as it stands.
                    return Resource.success(((JF4UResponse<SuccessResponse>) resultActivation).getBdy());
                }))
                .build();
    }

}
