/*
 * Declares the Retrofit endpoints of the private seat REST API: seat settings, per-kit TSP
 * authorization, three alarm reports, kit events and the latest firmware version. Retrofit fills
 * each {userId} and {kitId} placeholder from the matching @Path argument. Every method returns an
 * unstarted Call, so nothing reaches the network until the caller executes or enqueues it. Every
 * response type is wrapped in JF4UResponse.
 */
package sysdata.it.kitseggiolino2.repository.remote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import sysdata.it.core.repository.remote.model.EventsDTO;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.kitseggiolino.repository.model.AlarmFeedbackModel;
import sysdata.it.kitseggiolino.repository.model.MqttLogDataModel;
import sysdata.it.kitseggiolino.repository.remote.model.FirmwareLastVersionResponse;
import sysdata.it.kitseggiolino.repository.remote.model.SeatSettingsWs;
import sysdata.it.kitseggiolino.repository.remote.model.TspAuthModel;
import sysdata.it.kitseggiolino.repository.remote.model.dto.SeatNotificationDTO;

public interface SeggiolinoPrivateApi {

    @GET("rest/priv/v1/user/{userId}/product/seat/settings")
    Call<JF4UResponse<SeatSettingsWs>> getSeatSettings(@Path("userId") String userId);

    @GET("rest/priv/v2/user/{userId}/product/seat/kits/{kitId}/tspAuth")
    Call<JF4UResponse<TspAuthModel>> getTspAuth(@Path("userId") String userId, @Path("kitId") String kitId);

    @POST("rest/priv/v1/user/{userId}/product/seat/alarms/stopAlarm")
    Call<JF4UResponse<SuccessResponse>> stopAlarm(@Path("userId") String userId, @Body MqttLogDataModel mqttLogDataModel);

    @POST("rest/priv/v1/user/{userId}/product/seat/alarms/disconnection")
    Call<JF4UResponse<SuccessResponse>> reportDisconnection(@Path("userId") String userId, @Body MqttLogDataModel mqttLogDataModel);

    @POST("rest/priv/v1/user/{userId}/product/seat/alarms/alarmFeedback")
    Call<JF4UResponse<SuccessResponse>> sendAlarmFeedback(@Path("userId") String userId, @Body AlarmFeedbackModel alarmFeedbackModel);

    @GET("rest/priv/v1/user/{userId}/kits/{kitId}/events")
    Call<JF4UResponse<EventsDTO<SeatNotificationDTO>>> getEvents(
            @Path("userId") String userId, @Path("kitId") String kitId);


    /**
     * kitId is a long here, while getTspAuth and getEvents take a String; Retrofit writes its
     * decimal text into the path.
     */
    @GET("rest/priv/v2/user/{userId}/product/seat/kits/{kitId}/firmwareVersion")
    Call<JF4UResponse<FirmwareLastVersionResponse>> getFirmwareVersion(
            @Path("userId") String userId, @Path("kitId") long kitId);
}
