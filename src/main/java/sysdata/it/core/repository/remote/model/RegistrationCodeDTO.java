/*
 * Request body carrying only the secure code, under the "secureCode" key, set through its setter.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationCodeDTO {
    @SerializedName("secureCode")
    private String secureCode;

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
