/*
 * Builds a new PublicApi implementation on each call from the Retrofit instance that
 * PrivateApiClient.getRetrofit returns.
 */
package sysdata.it.core.repository.remote;

import retrofit2.Retrofit;

public class PublicApiClient extends PrivateApiClient {
    public static PublicApi createApi(){
        Retrofit retrofit = PrivateApiClient.getRetrofit();
        return retrofit.create(PublicApi.class);
    }
}
