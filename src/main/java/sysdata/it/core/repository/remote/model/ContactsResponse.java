package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a problem report: whether it was taken and the claim id the logs are then sent to.
 */
public class ContactsResponse {
    @SerializedName("success")
    private Boolean success;

    @SerializedName("id")
    private Long id;

    public Boolean getSuccess() {
        return success;
    }

    public Long getId() {
        return id;
    }
}
