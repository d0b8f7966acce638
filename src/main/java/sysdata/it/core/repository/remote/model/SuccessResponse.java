/*
 * Boolean result of a call, set fluently or through a setter.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {
    @SerializedName("success")
    private Boolean success;

    public SuccessResponse success(Boolean success) {
        this.success = success;
        return this;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Null counts as failure, so a reply without "success" gives false.
     */
    public boolean isSuccess() {
        return success != null && success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
