/*
 * Retrofit endpoint definitions for the public REST paths: vendor home page, rebranding, the
 * registration form and its submission, registration code generation and verification, system
 * status, and password reset. Every method returns an Observable of a Retrofit Response wrapping a
 * JF4UResponse envelope. Subscribers can therefore inspect the HTTP status and headers before
 * unwrapping the typed payload. Paths are relative to the base URL of the Retrofit instance that
 * builds the implementation.
 */
package sysdata.it.core.repository.remote;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;

import sysdata.it.core.repository.remote.model.ForgotPasswordResponse;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.remote.model.FormBody;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.RebrandingResponse;
import sysdata.it.core.repository.remote.model.RegistrationCodeDTO;
import sysdata.it.core.repository.remote.model.RegistrationResponse;
import sysdata.it.core.repository.remote.model.ResetPasswordRequest;
import sysdata.it.core.repository.remote.model.ResetPasswordVerifyRequest;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.repository.remote.model.VendorHomePage;

public interface PublicApi {

    @retrofit2.http.GET("rest/public/v1/vendor")
    Observable<Response<JF4UResponse<VendorHomePage>>> getVendorHomePage();

    @retrofit2.http.GET("rest/public/v1/rebranding")
    Observable<Response<JF4UResponse<RebrandingResponse>>> getRebranding();

    @retrofit2.http.GET("rest/public/v1/formfields/registration")
    Observable<Response<JF4UResponse<Form>>> getRegistrationForm();

    /**
     * The FormBody is written by the Retrofit request body converter and posted as the JSON body.
     */
    @retrofit2.http.POST("rest/public/v1/registration")
    Observable<Response<JF4UResponse<RegistrationResponse>>> submitRegistration(@retrofit2.http.Body FormBody data);

    /**
     * userId and channel are substituted into the path and URL-encoded by Retrofit; no body
     * parameter is declared, so an empty POST body is sent.
     */
    @retrofit2.http.POST("rest/public/v1/registration/{userId}/registration-code/generate/{channel}")
    Observable<Response<JF4UResponse<SuccessResponse>>> generateRegistrationCode(@retrofit2.http.Path("userId") String userId, @retrofit2.http.Path("channel") String channel);

    /**
     * The code to check travels in a RegistrationCodeDTO JSON body for the user named in the path.
     */
    @retrofit2.http.POST("rest/public/v1/registration/{userId}/registration-code/verify")
    Observable<Response<JF4UResponse<SuccessResponse>>> verifyRegistrationCode(@retrofit2.http.Path("userId") String userId, @retrofit2.http.Body RegistrationCodeDTO body);

    /**
     * lastChangeDate is sent as the lastUpdate header; Retrofit omits the header when the value is
     * null.
     */
    @GET("rest/public/v1/systemStatus")
    Observable<Response<JF4UResponse<SystemStatus>>> getSystemStatus(@retrofit2.http.Header("lastUpdate") String lastChangeDate);

    @POST("rest/public/v1/user/resetPassword/verify")
    Observable<Response<JF4UResponse<SuccessResponse>>> verifyPasswordReset(@retrofit2.http.Body ResetPasswordVerifyRequest body);

    /**
     * This is the only endpoint under v2, and it answers with a ForgotPasswordResponse rather than
     * a SuccessResponse.
     */
    @POST("rest/public/v2/user/resetPassword")
    Observable<Response<JF4UResponse<ForgotPasswordResponse>>> requestPasswordReset(@retrofit2.http.Body ResetPasswordRequest data);
}
