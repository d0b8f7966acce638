/*
 * Adds the common headers to each outgoing request: platform, content type, language, app version,
 * device id, an Accept type chosen by the path, the stored session cookies and a fresh random
 * UUID. Dev test builds also get a vendor header and Basic authorization. If building the headers
 * throws, the error is logged and the original request is sent without them.
 */
package sysdata.it.core.repository.remote;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Credentials;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.UUID;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class HeaderInterceptor implements Interceptor {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(HeaderInterceptor.class);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        try {
            // addHeader appends rather than replaces, so same-named headers already on the request
            // stay next to the new ones.
            Request.Builder newRequestBuilder = request.newBuilder().addHeader("platform", "android").addHeader("Content-Type", "application/json")
                    .addHeader("lang", PreferencesManager.getSavedLanguage())
                    .addHeader("version", DeviceUtils.getAppVersion())
                    .addHeader("deviceId", PreferencesManager.getSavedDeviceId());

            // Paths containing firmwareDataStream ask for raw bytes; every other path asks for
            // JSON.
            if (request.url().encodedPath().contains("firmwareDataStream")) {
                newRequestBuilder.addHeader("Accept", "application/octet-stream");
            } else {
                newRequestBuilder.addHeader("Accept", "application/json");
            }

            if (AndroidArchitectureContext.isDevTest()) {
                newRequestBuilder.addHeader("vendor", "alfaseat");
            }

            String user_pass = "";
            try {
                // The Basic credential pairs the saved username plus a fixed suffix with the saved
                // password. If encoding throws, user_pass stays empty.
                user_pass = Credentials.basic(PreferencesManager.getSavedCredentialsUsername() + "_alfaseat", PreferencesManager.getSavedCredentialsPassword());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Uses the same three-token format as the re-login retry, so both paths send the same
            // Cookie value for the same stored tokens.
            newRequestBuilder.addHeader("Cookie", String.format("%s; %s; %s",
                    PreferencesManager.getSavedTokenLastMRHSession(),
                    PreferencesManager.getSavedTokenMRHSession(),
                    PreferencesManager.getSavedTokenLTPA2()));
            if (AndroidArchitectureContext.isDevTest()) {
                newRequestBuilder.addHeader("Authorization", user_pass);
            }
            // A new random UUID is generated on each pass through this interceptor.
            newRequestBuilder.addHeader("UUID", UUID.randomUUID().toString());
            request = newRequestBuilder.build();
        } catch (Exception e) {
            logger.warn("error", e);
        }

        return chain.proceed(request);
    }
}
