/*
 * Saves the LastMRH_Session and MRHSession cookie lines from each response's Set-Cookie headers in
 * preferences and passes the response on unchanged. HeaderInterceptor and the 403 re-login read
 * these values back to build Cookie headers.
 */
package sysdata.it.core.repository.remote;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;

public class MRHTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (!response.headers("Set-Cookie").isEmpty()) {
            for (String cookie : response.headers("Set-Cookie")) {
                // The two prefixes cannot both match one line, so each line updates at most one
                // token. If a prefix repeats across lines, the last line wins.
                if (cookie.startsWith("LastMRH_Session=")) {
                    PreferencesManager.setSavedTokenLastMRHSession(cookie);
                }
                if ((cookie.startsWith("MRHSession="))) {
                    PreferencesManager.setSavedTokenMRHSession(cookie);
                }
            }
        }

        return response;
    }

}
