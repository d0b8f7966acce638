/*
 * Recovers from HTTP 403 answers by reading the body as an ErrorF5 error: one error code starts a
 * re-login and a retry, and another clears the session and opens the login screen. Re-login runs
 * two blocking calls in order: first a form login with the stored credentials through
 * LoginApiClient, then a private login through PrivateApiClient, whose user data are saved in
 * PreferencesManager. The retried request gets a Cookie header rebuilt from the session tokens
 * read back from PreferencesManager after those logins. It also gets an Integer tag that counts
 * retries.
 */
package sysdata.it.core.repository.remote;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.ErrorF5;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.LoginPrivateRequest;
import sysdata.it.core.repository.remote.model.LoginResponse;
import sysdata.it.core.repository.remote.model.Subscription;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.LanguageUtils;
import sysdata.it.core.utils.UserUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class AuthenticatorInterceptor implements Interceptor {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(AuthenticatorInterceptor.class);

    // the retry count is carried as the request tag
    private int getRetryCount(okhttp3.Response response) {
        // A missing or non-Integer tag counts as zero retries.
        if (response != null && response.request().tag() instanceof Integer) {
            return (int) response.request().tag();
        }
        return 0;
    }

    /**
     * The private login request is identified only by the saved device id and has foreground set
     * to false. It runs synchronously on the calling thread.
     */
    private Response<JF4UResponse<LoginResponse>> loginPrivate() throws IOException {
        LoginPrivateRequest loginPrivateRequest = new LoginPrivateRequest();
        loginPrivateRequest.setDevice(new Subscription(PreferencesManager.getSavedDeviceId()));
        loginPrivateRequest.setForeground(false);

        return PrivateApiClient.getApi().loginSync(loginPrivateRequest).execute();
    }

    /**
     * Runs the re-login sequence and returns a copy of the original request ready to send again.
     * If the credential login throws, the error is only logged. The private login runs only after
     * a successful credential login. In every case the Cookie header is rebuilt from whatever
     * tokens the preferences hold at that moment.
     */
    private Request retryWithLogin(Request request, okhttp3.Response response) throws IOException {
        Response<Object> responseLog = null;
        try {
            responseLog = loginWithStoredCredentials();
        } catch (Exception e) {
            logger.error("intercept: ", e);
        }

        logger.debug("login: " + request.url().toString());

        if (responseLog != null && responseLog.isSuccessful()) {

            // Unlike the credential login, an IOException here is not caught and propagates out of
            // intercept.
            Response<JF4UResponse<LoginResponse>> responseF5 = loginPrivate();

            if (responseF5.isSuccessful()) {
                // Only non-null fields overwrite the saved values, so a partial reply keeps the
                // earlier name, surname, id or client flag. The language is passed on without a
                // null check.
                Object f5Data = GsonUtils.toResource(responseF5).data;
                if (f5Data != null) {
                    LoginResponse login = (LoginResponse) f5Data;

                    if (login.getName() != null) {
                        PreferencesManager.setSavedName(login.getName());
                    }

                    if (login.getSurname() != null) {
                        PreferencesManager.setSavedSurname(login.getSurname());
                    }

                    if (login.getUserId() != null) {
                        PreferencesManager.setSavedUserId(String.valueOf(login.getUserId()));
                    }

                    if (login.getClient() != null) {
                        PreferencesManager.setSavedUserIsClient(login.getClient());
                    }

                    LanguageUtils.setLanguage(login.getLanguage());
                }
            }
        }

        // Example: a first 403 on an untagged request gives 0 + 1, so the retry is tagged 1.
        int retryCount = getRetryCount(response);
        retryCount++;

        // Joins the three stored tokens in fixed order (LastMRH, MRHSession, LTPA2) with "; ".
        // Each stored token is a whole Set-Cookie line, as the token interceptors save it.
        String cookie = String.format("%s; %s; %s",
                PreferencesManager.getSavedTokenLastMRHSession(),
                PreferencesManager.getSavedTokenMRHSession(),
                PreferencesManager.getSavedTokenLTPA2());

        // Removing before adding leaves exactly one Cookie header, so the stale cookies are not
        // sent next to the new ones.
        Request newRequest = request.newBuilder().removeHeader("Cookie")
                .addHeader("Cookie", cookie)
                .tag(retryCount)
                .build();

        // The 403 response is closed before the chain proceeds again with the new request.
        response.close();

        return newRequest;
    }

    /**
     * Posts the stored username and password as a form and waits for the answer on the calling
     * thread.
     */
    private Response<Object> loginWithStoredCredentials() throws IOException {
        Call<Object> callFirstCredential = LoginApiClient.getLoginApi().login(PreferencesManager.getSavedCredentialsUsername(), PreferencesManager.getSavedCredentialsPassword());
        return callFirstCredential.execute();
    }

    @SuppressLint("CheckResult")
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only a 403 status gets special handling; any other response is returned as received.
        okhttp3.Response response = chain.proceed(request.newBuilder().build());

        if (response.code() == 403) {
            String bodyResponse = null;
            if (response.body() != null) {
                // string() reads and consumes the whole body, so every 403 path below sends a new
                // request instead of returning this response.
                bodyResponse = response.body().string();
            }
            if (!TextUtils.isEmpty(bodyResponse)) {
                try {
                    Type type = new TypeToken<ErrorF5>() {
                    }.getType();
                    ErrorF5 responseObject = GsonUtils.getGson().fromJson(bodyResponse, type);

                    // Codes are compared by their string form. An empty body, a missing or unknown
                    // code, or malformed JSON all end in a plain resend of the original request.
                    if (responseObject != null && responseObject.getErrorCode() != null) {
                        String code = responseObject.getErrorCode().toString();
                        if (code.equals(ErrorF5.CodeEnumF5._403003.toString())) { // devo eseguire re-login
                            return chain.proceed(retryWithLogin(request, response));
                        } else if (code.equals(ErrorF5.CodeEnumF5._403001.toString())) {
                            // After clearing the session and starting the login navigation, the
                            // request is still sent again below, so the caller still gets a
                            // response.
                            UserUtils.clearSession();
                            UserUtils.navigateToLogin(true, CoreApplicationContext.getAppContext());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    return chain.proceed(chain.request());
                }
            }
            return chain.proceed(chain.request());
        }

        return response;
    }
}
