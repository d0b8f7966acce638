/*
 * Holds a seat code and its connectable flag, which is false when the JSON omits it.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class VerifyEnabledSeat {

    @SerializedName("code")
    private String code = null;

    @SerializedName("connectable")
    private boolean connectable;

    @Keep
    public VerifyEnabledSeat() {
        this.code = null;
    }

    public VerifyEnabledSeat(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean isConnectable() {
        return connectable;
    }
}
