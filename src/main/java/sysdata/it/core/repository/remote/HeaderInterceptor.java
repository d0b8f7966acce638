package sysdata.it.core.repository.remote;

import h4.B_2;
import h4.D_2;
import h4.o_2;
import h4.w_2;

import java.io.IOException;
import java.util.UUID;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class HeaderInterceptor implements w_2 {

    private static final BaseLogger logger = BaseLoggerFactory.getLogger(HeaderInterceptor.class);

    @Override
    public D_2 a(a_2 chain) throws IOException {
        B_2 request = chain.request();

        try {
            B_2.a_2 newRequestBuilder = request.i().a("platform", "android").a("Content-Type", "application/json")
                    .a("lang", PreferencesManager.getSavedLanguage())
                    .a("version", DeviceUtils.getAppVersion())
                    .a("deviceId", PreferencesManager.getSavedDeviceId());

            if (request.l().d().contains("firmwareDataStream")) {
                newRequestBuilder.a("Accept", "application/octet-stream");
            } else {
                newRequestBuilder.a("Accept", "application/json");
            }

            if (AndroidArchitectureContext.isDevTest()) {
                newRequestBuilder.a("vendor", "alfaseat");
            }

            String user_pass = "";
            try {
                user_pass = o_2.a(PreferencesManager.getSavedCredentialsUsername() + "_alfaseat", PreferencesManager.getSavedCredentialsPassword());
            } catch (Exception e) {
                e.printStackTrace();
            }

            newRequestBuilder.a("Cookie", String.format("%s; %s; %s",
                    PreferencesManager.getSavedTokenLastMRHSession(),
                    PreferencesManager.getSavedTokenMRHSession(),
                    PreferencesManager.getSavedTokenLTPA2()));
            if (AndroidArchitectureContext.isDevTest()) {
                newRequestBuilder.a("Authorization", user_pass);
            }
            newRequestBuilder.a("UUID", UUID.randomUUID().toString());
            request = newRequestBuilder.b();
        } catch (Exception e) {
            logger.warn("error", e);
        }

        return chain.b(request);
    }
}
