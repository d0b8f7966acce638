package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a registration: the id of the new user.
 */
public class RegistrationResponse {
    @SerializedName("userId")
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }
}
