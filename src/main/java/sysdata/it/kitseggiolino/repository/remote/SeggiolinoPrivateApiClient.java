package sysdata.it.kitseggiolino.repository.remote;

import sysdata.it.core.repository.remote.PrivateApiClient;

/**
 * Retrofit service for the seat private api.
 */
public class SeggiolinoPrivateApiClient extends PrivateApiClient {

    /**
     * Return retrofit api interface for the seat private api.
     *
     * @return retrofit api interface
     */
    public static SeggiolinoPrivateApi createApi() {
        // Retrofit.create builds a new proxy on every call; keep the result rather than calling
        // this for each request.
        return getRetrofit().create(SeggiolinoPrivateApi.class);
    }

}
