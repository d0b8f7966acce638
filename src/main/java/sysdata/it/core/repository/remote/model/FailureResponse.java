package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a failed reply: the error sits under "errorObj".
 */
public class FailureResponse {
    @SerializedName("errorObj")
    private ErrorObj errorObj;

    public ErrorObj getErrorObj() {
        return errorObj;
    }
}
