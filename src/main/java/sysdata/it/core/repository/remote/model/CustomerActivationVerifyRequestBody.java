package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body holding the activation code to verify, sent under the key activationCode.
 */
public class CustomerActivationVerifyRequestBody {

    @SerializedName("activationCode")
    private String activationCode;

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }
}
