/*
 * Reply holding a Boolean result, which is null when the key is missing, and a message text, both
 * set only by Gson.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {
    @SerializedName("result")
    private Boolean result;

    @SerializedName("message")
    private String message;

    public Boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
