package sysdata.it.core.repository.remote;

import h4.D_2;
import h4.w_2;

import java.io.IOException;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;

public class LTPA2TokenInterceptor implements w_2 {

    @Override
    public D_2 a(a_2 chain) throws IOException {
        D_2 response = chain.b(chain.request());

        if (!response.B("Set-Cookie").isEmpty()) {
            for (String cookie : response.B("Set-Cookie")) {
                if (cookie.startsWith("LtpaToken2=")) {
                    PreferencesManager.setSavedTokenLTPA2(cookie);
                }
            }
        }

        return response;
    }

}
