package sysdata.it.core.repository.remote;

import io.reactivex.n_2;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {
    @GET("alfaseat/logout")
    n_2<Response<Object>> logout();

    @Headers({"DU: seat"})
    @FormUrlEncoded
    @POST("alfaseat/login")
    Call<Object> login(@Field("username") String username, @Field("password") String password);

    @Headers({"DU: seat"})
    @FormUrlEncoded
    @POST("alfaseat/login")
    n_2<Response<Object>> loginRx(@Field("username") String username, @Field("password") String password);
}
