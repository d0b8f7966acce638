/*
 * Declares the authenticated, per-user REST endpoints as a Retrofit interface: each method maps an
 * HTTP verb and relative path to a call, filling the path placeholders from its arguments and
 * serializing any body model through the converters. Every method but loginSync returns an RxJava
 * Observable of a full Retrofit Response wrapping JF4UResponse, so callers can check HTTP status
 * and headers before unwrapping the payload. Instances come from PrivateApiClient.getApi, which
 * resolves these paths against its base URL and applies its interceptors, cache and converters.
 * Paths fall under the rest/priv/v1, rest/priv/v2 and rest/UPLOAD/v1 prefixes.
 */
package sysdata.it.core.repository.remote;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import sysdata.it.core.repository.remote.model.BadgesDTO;
import sysdata.it.core.repository.remote.model.ContactBody;
import sysdata.it.core.repository.remote.model.ContactsResponse;
import sysdata.it.core.repository.remote.model.CustomerActivationGenerateRequestBody;
import sysdata.it.core.repository.remote.model.CustomerActivationResponseDTO;
import sysdata.it.core.repository.remote.model.CustomerActivationVerifyRequestBody;
import sysdata.it.core.repository.remote.model.Device;
import sysdata.it.core.repository.remote.model.EditKitFormBody;
import sysdata.it.core.repository.remote.model.FaqData;
import sysdata.it.core.repository.remote.model.FeedbackPopupInfo;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.remote.model.FormBody;
import sysdata.it.core.repository.remote.model.Image;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.InvitationDTObaseRequest;
import sysdata.it.core.repository.remote.model.InvitationDTOpostRequest;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.LoginPrivateRequest;
import sysdata.it.core.repository.remote.model.LoginResponse;
import sysdata.it.core.repository.remote.model.Logout;
import sysdata.it.core.repository.remote.model.Person;
import sysdata.it.core.repository.remote.model.ProductInfo;
import sysdata.it.core.repository.remote.model.ReceivedInvitationDTO;
import sysdata.it.core.repository.remote.model.Subscriptions;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.repository.remote.model.UserFeedback;

/**
 * Retrofit generates the implementation from these annotations at runtime. No path starts with a
 * slash, so each is appended to the base URL built in PrivateApiClient instead of replacing that
 * URL's path.
 */
public interface PrivateApi {

    /**
     * The literal query parameter goes out with every request and, being part of the URL, is also
     * part of the key under which the OkHttp cache stores the response.
     */
    @UseDeserializer(deserializer = 2)
    @GET("rest/priv/v1/user/{userId}/photo?okhttp=fix_cache")
    Observable<Response<JF4UResponse<Image>>> getUserPhoto(
            @Path("userId") String userId
    );

    /**
     * The part is sent exactly as the caller built it, form field name and media type included, so
     * the caller decides how the uploaded content is labelled.
     */
    @Multipart
    @POST("rest/UPLOAD/v1/user/{userId}/claim/{claimId}/logs")
    Observable<Response<JF4UResponse<SuccessResponse>>> uploadClaimLogs(
            @Path("userId") String userId,
            @Path("claimId") String claimId,
            @Part MultipartBody.Part imageBody
    );

    @GET("rest/priv/v1/formfields/user/{userId}/kit/{telematicId}")
    Observable<Response<JF4UResponse<Form>>> getKitForm(
            @Path("userId") String userId,
            @Path("telematicId") String telematicId,
            @Query("kitType") String kitType
    );

    @GET("rest/priv/v1/formfields/user/{userId}/activation")
    Observable<Response<JF4UResponse<Form>>> getActivationForm(
            @Path("userId") String userId
    );

    /**
     * The invitation is built from the JSON-serialized InvitationDTOpostRequest. Resending and
     * deleting address an existing invitation by its invitationId instead.
     */
    @POST("rest/priv/v1/user/{userId}/delegates/invitations")
    Observable<Response<JF4UResponse<SuccessResponse>>> sendInvitation(
            @Path("userId") String userId,
            @Body InvitationDTOpostRequest body
    );

    @GET("rest/priv/v1/user/{userId}/delegates/invitations")
    Observable<Response<JF4UResponse<List<InvitationDTO>>>> getDelegateInvitations(
            @Path("userId") String userId,
            @Query("kit") String kit
    );

    @POST("rest/priv/v1/user/{userId}/delegates/invitations/{invitationId}/resend")
    Observable<Response<JF4UResponse<SuccessResponse>>> resendInvitation(
            @Path("userId") String userId,
            @Path("invitationId") String invitationId
    );

    @GET("rest/priv/v1/user/{userId}/delegates/receivedInvitations")
    Observable<Response<JF4UResponse<List<ReceivedInvitationDTO>>>> getReceivedInvitations(
            @Path("userId") String userId
    );

    @GET("rest/priv/v1/user/{userId}/delegates/invitations/badges")
    Observable<Response<JF4UResponse<BadgesDTO>>> getBadges(
            @Path("userId") String userId
    );

    /**
     * Uses PUT on the status sub-resource of a received invitation, while the invitations this
     * user sent are handled by the delegates/invitations paths.
     */
    @PUT("rest/priv/v1/user/{userId}/delegates/receivedInvitations/{invitationId}/status")
    Observable<Response<JF4UResponse<SuccessResponse>>> updateInvitationStatus(
            @Path("userId") String userId,
            @Path("invitationId") String invitationId,
            @Body InvitationDTObaseRequest body
    );

    /**
     * Path values are bound by placeholder name, not by position, so invitationId comes first here
     * yet still fills the right segment. Callers must pass the invitation id before the user id.
     */
    @DELETE("rest/priv/v1/user/{userId}/delegates/invitations/{invitationId}")
    Observable<Response<JF4UResponse<SuccessResponse>>> deleteInvitation(
            @Path("invitationId") String invitationId,
            @Path("userId") String userId
    );

    /**
     * Same reversed argument order as deleteInvitation: the delegate id comes first, then the user
     * id.
     */
    @DELETE("rest/priv/v1/user/{userId}/delegates/invitations/byDelegate/{delegateId}")
    Observable<Response<JF4UResponse<SuccessResponse>>> deleteDelegateInvitation(
            @Path("delegateId") String delegateId,
            @Path("userId") String userId
    );

    /**
     * A null removeKit leaves the query parameter off the request.
     */
    @GET("rest/priv/v1/user/{userId}/delegates")
    Observable<Response<JF4UResponse<List<Person>>>> getDelegates(
            @Path("userId") String userId,
            @Query("removeKit") String removeKit
    );

    @GET("rest/priv/v1/user/{userId}/products")
    Observable<Response<JF4UResponse<List<ProductInfo>>>> getProducts(
            @Path("userId") String userId
    );

    @GET("rest/priv/v1/user/{userId}/subscriptions")
    Observable<Response<JF4UResponse<Subscriptions>>> getSubscriptions(
            @Path("userId") String userId
    );

    @DELETE("rest/priv/v1/user/{userId}")
    Observable<Response<JF4UResponse<SuccessResponse>>> deleteUser(
            @Path("userId") String userId
    );

    @DELETE("rest/priv/v1/user/{userId}/subscriptions/device/{deviceId}")
    Observable<Response<JF4UResponse<SuccessResponse>>> deleteDeviceSubscription(
            @Path("userId") String userId,
            @Path("deviceId") String deviceId
    );

    /**
     * Blocking twin of login: it posts to the same path, but the returned Call must be executed or
     * enqueued by the caller and yields the JF4UResponse body without the Response wrapper. This
     * suits code that cannot use an Observable.
     */
    @POST("rest/priv/v1/user/login")
    Call<JF4UResponse<LoginResponse>> loginSync(
            @Body LoginPrivateRequest body
    );

    @POST("rest/priv/v1/user/login")
    Observable<Response<JF4UResponse<LoginResponse>>> login(
            @Body LoginPrivateRequest body
    );

    @POST("rest/priv/v1/user/{userId}/subscriptions")
    Observable<Response<JF4UResponse<SuccessResponse>>> addSubscription(
            @Path("userId") String userId,
            @Body Device account
    );

    /**
     * The Image is sent as a serialized JSON body through the converter factory, not as multipart,
     * unlike uploadClaimLogs.
     */
    @PUT("rest/UPLOAD/v1/user/{userId}/photo")
    Observable<Response<JF4UResponse<SuccessResponse>>> uploadPhoto(
            @Path("userId") String userId,
            @Body Image body
    );

    @PUT("rest/UPLOAD/v1/user/{userId}/kits/{telematicId}/image")
    Observable<Response<JF4UResponse<SuccessResponse>>> uploadKitImage(
            @Path("userId") String userId,
            @Path("telematicId") String telematicId,
            @Body Image body
    );

    /**
     * Sends a Logout body along with the user id, so the request carries more than the user path
     * segment.
     */
    @POST("rest/priv/v1/user/{userId}/logout")
    Observable<Response<JF4UResponse<SuccessResponse>>> logout(
            @Path("userId") String userId,
            @Body Logout body
    );

    /**
     * updateUser and activateCustomer both post the same FormBody type, filled from forms fetched
     * by getUserForm or getActivationForm.
     */
    @PUT("rest/priv/v1/user/{userId}")
    Observable<Response<JF4UResponse<SuccessResponse>>> updateUser(
            @Path("userId") String userId,
            @Body FormBody body
    );

    @PUT("rest/priv/v1/user/{userId}/kits/{telematicId}")
    Observable<Response<JF4UResponse<SuccessResponse>>> updateKit(
            @Path("userId") String userId,
            @Path("telematicId") String telematicId,
            @Body EditKitFormBody formBody
    );

    /**
     * The lastUpdate value travels as a request header. Retrofit omits a header whose value is
     * null, so a null lastUpdate sends the request without it.
     */
    @GET("rest/priv/v1/systemStatus/user/{userId}")
    Observable<Response<JF4UResponse<SystemStatus>>> getSystemStatus(
            @Header("lastUpdate") String lastUpdate,
            @Path("userId") String userId
    );

    @GET("rest/priv/v1/user/{userId}/feedback")
    Observable<Response<JF4UResponse<FeedbackPopupInfo>>> getFeedbackPopup(
            @Path("userId") String userId
    );

    @POST("rest/priv/v1/user/{userId}/feedback")
    Observable<Response<JF4UResponse<SuccessResponse>>> sendFeedback(
            @Path("userId") String userId,
            @Body UserFeedback body
    );

    /**
     * One of the two v2 endpoints. A null kitType leaves out the query parameter.
     */
    @GET("rest/priv/v2/user/{userId}/faq")
    Observable<Response<JF4UResponse<FaqData>>> getFaq(
            @Path("userId") String userId,
            @Query("kitType") String kitType
    );

    /**
     * Posts a ContactBody and returns a ContactsResponse payload, not the plain SuccessResponse
     * used by most writes.
     */
    @POST("rest/priv/v2/user/{userId}/contacts")
    Observable<Response<JF4UResponse<ContactsResponse>>> uploadContacts(
            @Path("userId") String userId,
            @Body ContactBody body
    );

    /**
     * Same fixed query parameter and deserializer annotation as getUserPhoto, applied to the kit
     * image path.
     */
    @UseDeserializer(deserializer = 2)
    @GET("rest/priv/v1/user/{userId}/kits/{telematicId}/image?okhttp=fix_cache")
    Observable<Response<JF4UResponse<Image>>> getKitImage(
            @Path("userId") String userId,
            @Path("telematicId") String telematicId
    );

    @GET("rest/priv/v1/formfields/user/{userId}")
    Observable<Response<JF4UResponse<Form>>> getUserForm(
            @Path("userId") String userId
    );

    /**
     * The three customerActivation endpoints share one prefix: generate and verify carry their own
     * request bodies, while activateCustomer posts a form body and returns a
     * CustomerActivationResponseDTO.
     */
    @POST("rest/priv/v1/user/{userId}/customerActivation/verify")
    Observable<Response<JF4UResponse<SuccessResponse>>> verifyCustomerActivation(
            @Path("userId") String userId,
            @Body CustomerActivationVerifyRequestBody body
    );

    @POST("rest/priv/v1/user/{userId}/customerActivation")
    Observable<Response<JF4UResponse<CustomerActivationResponseDTO>>> activateCustomer(
            @Path("userId") String userId,
            @Body FormBody body
    );

    @POST("rest/priv/v1/user/{userId}/customerActivation/generate")
    Observable<Response<JF4UResponse<SuccessResponse>>> generateCustomerActivation(
            @Path("userId") String userId,
            @Body CustomerActivationGenerateRequestBody body
    );
}
