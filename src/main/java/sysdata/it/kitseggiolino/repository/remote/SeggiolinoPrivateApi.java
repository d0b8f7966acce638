/*
 * Retrofit declaration of the seat feature's private REST calls, each scoped by the user id in its
 * path and returned as an RxJava Observable that runs on subscription. Calls typed as Response of
 * JF4UResponse deliver HTTP error statuses as a Response rather than an error, so the status must
 * be checked there; only network or conversion failures error the stream. The firmware download
 * returns the raw body instead.
 */
package sysdata.it.kitseggiolino.repository.remote;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.kitseggiolino.repository.model.Vehicle;
import sysdata.it.kitseggiolino.repository.remote.model.FriendListResponse;
import sysdata.it.kitseggiolino.repository.remote.model.LightAssociationRequest;
import sysdata.it.kitseggiolino.repository.remote.model.PostSeatKitsRequest;
import sysdata.it.kitseggiolino.repository.remote.model.PutSeatKitsRequest;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKitResponse;
import sysdata.it.kitseggiolino.repository.remote.model.SeatSettingsWs;
import sysdata.it.kitseggiolino.repository.remote.model.UpdateIotFirmwareRequest;
import sysdata.it.kitseggiolino.repository.remote.model.dto.FriendListDTO;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitListWs;
import sysdata.it.kitseggiolino.repository.remote.model.dto.VerifyEnabledSeatsListDTO;

public interface SeggiolinoPrivateApi {

    /**
     * Retrieve user's seat settings from server.
     *
     * @param userId the authenticated user id
     * @return the user's seat settings
     */
    @GET("rest/priv/v1/user/{userId}/product/seat/settings")
    Observable<Response<JF4UResponse<SeatSettingsWs>>> getSeatSettings(
            @Path("userId") String userId);

    /**
     * Associate a light device to a kit.
     *
     * @param userId              the authenticated user id
     * @param kitId               the kit id
     * @param lightId             the light device id
     * @param operatingSystemName the association request
     * @return a SuccessResponse
     */
    @POST("rest/priv/v2/user/{userId}/product/seat/kits/{kitId}/devices/{deviceId}")
    Observable<Response<JF4UResponse<SuccessResponse>>> associateLightDevice(
            @Path("userId") String userId,
            @Path("kitId") long kitId,
            @Path("deviceId") String lightId,
            @Body LightAssociationRequest operatingSystemName);

    /**
     * Posts a device list and gets back the same DTO type from the connectableIoTDevices endpoint.
     */
    @POST("rest/priv/v1/user/{userId}/product/seat/connectableIoTDevices")
    Observable<Response<JF4UResponse<VerifyEnabledSeatsListDTO>>> verifyConnectableDevices
            (@Path("userId") String userId, @Body VerifyEnabledSeatsListDTO deviceList);

    /**
     * Streaming keeps Retrofit from buffering the whole firmware in memory, so the subscriber must
     * read and close the body; as a bare body type, a non-2xx status errors the Observable with
     * HttpException.
     */
    @Streaming
    @GET("rest/priv/v2/user/{userId}/product/seat/kits/{kitId}/firmwareDataStream")
    Observable<ResponseBody> downloadFirmwareStream(
            @Path("userId") String userId,
            @Path("kitId") long kitId
    );

    /**
     * Reads the user's friend list; updateFriends and deleteFriend below change it.
     */
    @GET("rest/priv/v1/user/{userId}/product/seat/friends")
    Observable<Response<JF4UResponse<FriendListResponse>>> getFriends(
            @Path("userId") String userId);

    /**
     * Creates kits from a single request body; the result comes back as a SeatKitResponse.
     */
    @POST("rest/priv/v2/user/{userId}/product/seat/kits")
    Observable<Response<JF4UResponse<SeatKitResponse>>> createSeatKits
            (@Path("userId") String userId, @Body PostSeatKitsRequest postSeatKitsRequest);

    /**
     * Unlike the other kit calls, kitId is a boxed Integer here; Retrofit rejects a null path
     * value with an IllegalArgumentException before sending.
     */
    @PUT("rest/priv/v2/user/{userId}/product/seat/kits/{kitId}")
    Observable<Response<JF4UResponse<SeatKitResponse>>> updateSeatKit(
            @Path("userId") String userId,
            @Path("kitId") Integer kitId,
            @Body PutSeatKitsRequest postSeatKitsRequest);

    /**
     * Retrieve user's vehicle list from server.
     *
     * @param userId the authenticated user id
     * @return the user's vehicle list
     */
    @GET("rest/priv/v1/user/{userId}/product/seat/vehicles")
    Observable<Response<JF4UResponse<List<Vehicle>>>> getVehicles(
            @Path("userId") String userId);

    /**
     * Sends the whole friend list as the PUT body and returns a FriendListResponse.
     */
    @PUT("rest/priv/v1/user/{userId}/product/seat/friends")
    Observable<Response<JF4UResponse<FriendListResponse>>> updateFriends(
            @Path("userId") String userId,
            @Body FriendListDTO friendList);

    /**
     * Posts the firmware update request for one kit, identified by its long id in the path.
     */
    @POST("rest/priv/v2/user/{userId}/product/seat/kits/{kitId}/iotFirmware")
    Observable<Response<JF4UResponse<SuccessResponse>>> updateIotFirmware(
            @Path("userId") String userId,
            @Path("kitId") long kitId,
            @Body UpdateIotFirmwareRequest updateIotFirmwareRequest);

    /**
     * Retrieve a kit of the user from server.
     *
     * @param userId the authenticated user id
     * @param kitId  the kit id
     * @return the kit data
     */
    @GET("rest/priv/v2/user/{userId}/kits/{kitId}")
    Observable<Response<JF4UResponse<List<Object>>>> getKit(
            @Path("userId") String userId,
            @Path("kitId") String kitId
    );

    /**
     * kitType is a query parameter, which Retrofit omits from the URL when it is null.
     */
    @GET("rest/priv/v1/user/{userId}/kits")
    Observable<Response<JF4UResponse<KitListWs>>> getKits(
            @Path("userId") String userId,
            @Query("kitType") String kitType
    );

    /**
     * Removes one friend by its boxed Long id; a null id fails in Retrofit before any request is
     * sent.
     */
    @DELETE("rest/priv/v1/user/{userId}/product/seat/friends/{friendId}")
    Observable<Response<JF4UResponse<SuccessResponse>>> deleteFriend(
            @Path("userId") String userId,
            @Path("friendId") Long friendId
    );
}
