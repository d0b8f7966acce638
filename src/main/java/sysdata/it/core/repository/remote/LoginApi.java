/*
 * Declares the login service endpoints: logout by GET, and login by a form-encoded POST of
 * username and password. Login is offered as a blocking Call and as an RxJava Observable, and both
 * login variants send a fixed DU header.
 */
package sysdata.it.core.repository.remote;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {
    @GET("alfaseat/logout")
    Observable<Response<Object>> logout();

    @Headers({"DU: seat"})
    @FormUrlEncoded
    @POST("alfaseat/login")
    Call<Object> login(@Field("username") String username, @Field("password") String password);

    @Headers({"DU: seat"})
    @FormUrlEncoded
    @POST("alfaseat/login")
    Observable<Response<Object>> loginRx(@Field("username") String username, @Field("password") String password);
}
