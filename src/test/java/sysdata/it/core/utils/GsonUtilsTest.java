/*
 * Feeds hand-made Retrofit Responses to GsonUtils.toResource and checks the Resource that comes
 * back. Successful replies are parsed with GsonUtils' Gson through a TypeToken for the
 * JF4UResponse wrapper. Error replies are built from a status code and a raw body; errorOf checks
 * that the status is FAILED and unwraps the ErrorObj from the CustomNetworkException. The cases
 * covered are a typed payload, a server error object, a non-JSON body and JSON without an error
 * code.
 */
package sysdata.it.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.remote.model.ErrorObj;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.ReceivedInvitationDTO;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.observer.CustomNetworkException;

/**
 * Server replies as the repositories turn them into Resources.
 */
@RunWith(RobolectricTestRunner.class)
public class GsonUtilsTest {

    /**
     * The TypeToken keeps the generic parameter, which Gson needs to build the nested DTOs inside
     * a list or form.
     */
    private static <T> Response<JF4UResponse<T>> ok(String json, TypeToken<JF4UResponse<T>> type) {
        return Response.success(GsonUtils.getGson().fromJson(json, type.getType()));
    }

    /**
     * Response.error needs a non-2xx code; the body is passed through as given.
     */
    private static <T> Response<JF4UResponse<T>> failed(int code, String body) {
        return Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    private static ErrorObj errorOf(Resource<?> resource) {
        assertEquals(Resource.Status.FAILED, resource.status);
        // The cast expects toResource to store a CustomNetworkException as the throwable on
        // failure; any other type ends the test with a ClassCastException.
        return ((CustomNetworkException) resource.throwable).getErrorObj();
    }

    @Test
    public void successfulReplyGivesItsPayload() {
        Resource<List<ReceivedInvitationDTO>> invitations = GsonUtils.toResource(ok(
                "{\"bdy\":[{\"id\":5,\"status\":\"PENDING\",\"invitationTimestamp\":1700000000000,"
                        + "\"owner\":{\"id\":3,\"firstName\":\"Anna\"},\"kit\":{\"kitName\":\"Family car\",\"telematicId\":\"7\"}}]}",
                new TypeToken<JF4UResponse<List<ReceivedInvitationDTO>>>() {}));
        assertEquals(Resource.Status.SUCCESS, invitations.status);
        ReceivedInvitationDTO invitation = invitations.data.get(0);
        assertEquals(InvitationDTObase.StatusEnum.PENDING, invitation.getStatus());
        assertEquals("Anna", invitation.getOwner().getFirstName());
        assertEquals("7", invitation.getKit().getTelematicId());

        // a TIMESTAMP form field keeps its value as a number
        Resource<Form> form = GsonUtils.toResource(ok(
                "{\"bdy\":{\"title\":\"Kit\",\"fields\":[{\"key\":\"since\",\"type\":\"TIMESTAMP\",\"value\":1700000000000}]}}",
                new TypeToken<JF4UResponse<Form>>() {}));
        // The value must come back as the long 1700000000000L; a value parsed as a Double would
        // not equal the boxed Long.
        assertEquals(1700000000000L, form.data.getFields().get(0).getValue());
    }

    @Test
    public void failedRepliesCarryTheServerErrorOrAGenericOne() {
        // The error object sits under bdy.errorObj; its code string "409001" maps to
        // CodeEnum._409001.
        ErrorObj server = errorOf(GsonUtils.toResource(failed(409,
                "{\"bdy\":{\"errorObj\":{\"code\":\"409001\",\"errorType\":\"Warning\",\"message\":\"exists\"}}}")));
        assertEquals(ErrorObj.CodeEnum._409001, server.getCode());
        assertEquals(ErrorObj.ErrorTypeEnum.Warning, server.getErrorType());

        // a gateway page instead of JSON on 502/503: generic error, handled as access denied
        ErrorObj notJson = errorOf(GsonUtils.toResource(failed(503, "<html>maintenance</html>")));
        assertEquals(ErrorObj.CodeEnum._0, notJson.getCode());
        assertEquals(ErrorObj.ErrorTypeEnum.AccessDenied, notJson.getErrorType());
        assertTrue(notJson.getMessage().contains("Generic"));
    }

    @Test
    public void aJsonReplyWithoutAnErrorCodeGivesTheGenericError() {
        // The body is valid JSON but has no bdy.errorObj, and it still gives code _0.
        ErrorObj other = errorOf(GsonUtils.toResource(failed(404, "{\"errorMessage\":\"not found\"}")));
        assertEquals(ErrorObj.CodeEnum._0, other.getCode());
    }
}
