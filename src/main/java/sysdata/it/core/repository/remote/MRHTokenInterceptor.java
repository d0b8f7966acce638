package sysdata.it.core.repository.remote;

import h4.D_2;
import h4.w_2;

import java.io.IOException;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;

public class MRHTokenInterceptor implements w_2 {

    @Override
    public D_2 a(a_2 chain) throws IOException {
        D_2 response = chain.b(chain.request());

        if (!response.B("Set-Cookie").isEmpty()) {
            for (String cookie : response.B("Set-Cookie")) {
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
