package sysdata.it.core.repository.remote;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import h4.B_2;
import h4.D_2;
import h4.w_2;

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

public class AuthenticatorInterceptor implements w_2 {

    private static final BaseLogger logger = BaseLoggerFactory.getLogger(AuthenticatorInterceptor.class);

    // the retry count is carried as the request tag
    private int getRetryCount(D_2 response) {
        if (response != null && response.c0().j() instanceof Integer) {
            return (int) response.c0().j();
        }
        return 0;
    }

    private Response<JF4UResponse<LoginResponse>> loginPrivate() throws IOException {
        LoginPrivateRequest loginPrivateRequest = new LoginPrivateRequest();
        loginPrivateRequest.setDevice(new Subscription(PreferencesManager.getSavedDeviceId()));
        loginPrivateRequest.setForeground(false);

        return PrivateApiClient.getPrivateApi().loginPrivate(loginPrivateRequest).execute();
    }

    private B_2 retryWithLogin(B_2 request, D_2 response) throws IOException {
        Response<Object> responseLog = null;
        try {
            responseLog = loginWithStoredCredentials();
        } catch (Exception e) {
            logger.error("intercept: ", e);
        }

        logger.debug("login: " + request.l().toString());

        if (responseLog != null && responseLog.isSuccessful()) {

            Response<JF4UResponse<LoginResponse>> responseF5 = loginPrivate();

            if (responseF5.isSuccessful()) {
                Object f5Data = GsonUtils.parseResponse(responseF5).b;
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

        int retryCount = getRetryCount(response);
        retryCount++;

        String cookie = String.format("%s; %s; %s",
                PreferencesManager.getSavedTokenLastMRHSession(),
                PreferencesManager.getSavedTokenMRHSession(),
                PreferencesManager.getSavedTokenLTPA2());

        B_2 newRequest = request.i().f("Cookie")
                .a("Cookie", cookie)
                .h(retryCount)
                .b();

        response.close();

        return newRequest;
    }

    private Response<Object> loginWithStoredCredentials() throws IOException {
        Call<Object> callFirstCredential = LoginApiClient.getLoginApi().login(PreferencesManager.getSavedCredentialsUsername(), PreferencesManager.getSavedCredentialsPassword());
        return callFirstCredential.execute();
    }

    @SuppressLint("CheckResult")
    @Override
    public D_2 a(a_2 chain) throws IOException {
        B_2 request = chain.request();
        D_2 response = chain.b(request.i().b());

        if (response.g() == 403) {
            String bodyResponse = null;
            if (response.c() != null) {
                bodyResponse = response.c().string();
            }
            if (!TextUtils.isEmpty(bodyResponse)) {
                try {
                    Type type = new TypeToken<ErrorF5>() {
                    }.getType();
                    ErrorF5 responseObject = GsonUtils.getGson().fromJson(bodyResponse, type);

                    if (responseObject != null && responseObject.getErrorCode() != null) {
                        String code = responseObject.getErrorCode().toString();
                        if (code.equals(ErrorF5.CodeEnumF5._403003.toString())) { // devo eseguire re-login
                            return chain.b(retryWithLogin(request, response));
                        } else if (code.equals(ErrorF5.CodeEnumF5._403001.toString())) {
                            UserUtils.clearUserData();
                            UserUtils.logout(true, CoreApplicationContext.getAppContext());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    return chain.b(chain.request());
                }
            }
            return chain.b(chain.request());
        }

        return response;
    }
}
