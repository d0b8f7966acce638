/*
 * Body of a password reset request: only the email, under "email".
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {
    @SerializedName("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
