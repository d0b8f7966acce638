/*
 * Gson model for an error payload holding errorCode and errorMessage. The code is matched through
 * each constant's SerializedName, so "403001" becomes _403001. A code outside the three listed
 * constants deserializes to null, and toString prints the numeric value back.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class ErrorF5 {

    public enum CodeEnumF5 {
        @SerializedName(value = "0")
        _0(0),

        @SerializedName(value = "403001")
        _403001(403001),

        @SerializedName(value = "403003")
        _403003(403003);

        private Integer value;

        CodeEnumF5(Integer value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value == null ? "XXX" : String.valueOf(value);
        }
    }

    @SerializedName("errorCode")
    private CodeEnumF5 errorCode = null;

    @SerializedName("errorMessage")
    private String errorMessage = null;

    public CodeEnumF5 getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
