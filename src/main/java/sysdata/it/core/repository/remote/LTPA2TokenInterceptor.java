/*
 * Scans each response's Set-Cookie headers and saves any line starting with LtpaToken2= in
 * preferences, returning the response unchanged. If several lines match, the last one saved wins.
 */
package sysdata.it.core.repository.remote;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;

public class LTPA2TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (!response.headers("Set-Cookie").isEmpty()) {
            for (String cookie : response.headers("Set-Cookie")) {
                if (cookie.startsWith("LtpaToken2=")) {
                    // The whole header line is stored, attributes included, and later goes as-is
                    // into outgoing Cookie headers.
                    PreferencesManager.setSavedTokenLTPA2(cookie);
                }
            }
        }

        return response;
    }

}
