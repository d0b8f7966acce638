/*
 * Generic API error model filled by Gson from the keys named in each SerializedName. The three
 * nested enums turn string values into constants, leaving null for any value none of them lists.
 * Setters let callers build or adjust an error locally. equals and hashCode support comparison and
 * hash collections, and toString renders an indented multi-line dump.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * generic error object for the API
 */
public class ErrorObj {

    /**
     * Gets or Sets code
     */
    public enum CodeEnum {

        /**
         * Each constant is matched by the string in its SerializedName, so JSON code "404404"
         * deserializes to _404404; the Integer value only feeds toString, which prints 404404
         * back.
         */
        @SerializedName(value = "0")
        _0(0),

        @SerializedName(value = "500400")
        _500400(500400),

        @SerializedName(value = "400001")
        _400001(400001),

        @SerializedName(value = "500401")
        _500401(500401),

        @SerializedName(value = "401001")
        _401001(401001),

        @SerializedName(value = "500402")
        _500402(500402),

        @SerializedName(value = "500403")
        _500403(500403),

        @SerializedName(value = "403001")
        _403001(403001),

        @SerializedName(value = "404404")
        _404404(404404),

        @SerializedName(value = "404001")
        _404001(404001),

        @SerializedName(value = "403003")
        _403003(403003),

        @SerializedName(value = "404002")
        _404002(404002),

        @SerializedName(value = "404009")
        _404009(404009),

        @SerializedName(value = "405405")
        _405405(405405),

        @SerializedName(value = "500500")
        _500500(500500),

        @SerializedName(value = "500001")
        _500001(500001),

        @SerializedName(value = "500409")
        _500409(500409),

        @SerializedName(value = "509002")
        _509002(509002),

        @SerializedName(value = "504001")
        _504001(504001),

        @SerializedName(value = "406001")
        _406001(406001),

        @SerializedName(value = "406002")
        _406002(406002),

        @SerializedName(value = "406003")
        _406003(406003),

        @SerializedName(value = "406006")
        _406006(406006),

        @SerializedName(value = "406007")
        _406007(406007),

        @SerializedName(value = "405001")
        _405001(405001),

        @SerializedName(value = "405002")
        _405002(405002),

        @SerializedName(value = "405003")
        _405003(405003),

        @SerializedName(value = "405004")
        _405004(405004),

        @SerializedName(value = "409004")
        _409004(409004),

        @SerializedName(value = "409001")
        _409001(409001),

        @SerializedName(value = "409003")
        _409003(409003),

        @SerializedName(value = "405005")
        _405005(405005),

        @SerializedName(value = "404013")
        _404013(404013),

        @SerializedName(value = "403999")
        _403999(403999);

        private Integer value;

        CodeEnum(Integer value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value == null ? "XXX" : String.valueOf(value);
        }
    }

    @SerializedName("text")
    private String text = null;

    @SerializedName("code")
    private CodeEnum code = null;

    /**
     * Layer that reports the error, either CHANNEL or CORE; toString returns the same string the
     * JSON carries.
     */
    public enum LayerEnum {
        @SerializedName(value = "CHANNEL")
        CHANNEL("CHANNEL"),
        @SerializedName(value = "CORE")
        CORE("CORE");

        private String value;

        LayerEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value == null ? "XXX" : String.valueOf(value);
        }
    }

    @SerializedName("layer")
    private LayerEnum layer = null;

    @SerializedName("message")
    private String message = null;

    /**
     * Gets or Sets errorType
     */
    public enum ErrorTypeEnum {

        /**
         * Constant names equal their JSON strings exactly, so changing a SerializedName value
         * changes which payloads map to that constant.
         */
        @SerializedName(value = "AccessDenied")
        AccessDenied("AccessDenied"),

        @SerializedName(value = "Informational")
        Informational("Informational"),

        @SerializedName(value = "BlockingError")
        BlockingError("BlockingError"),

        @SerializedName(value = "AutomaticClaimError")
        AutomaticClaimError("AutomaticClaimError"),

        @SerializedName(value = "Warning")
        Warning("Warning"),

        @SerializedName(value = "Unknow")
        Unknow("Unknow"),

        @SerializedName(value = "ErrorRetry")
        ErrorRetry("ErrorRetry"),

        @SerializedName(value = "SystemStatusError")
        SystemStatusError("SystemStatusError"),

        ;

        private String value;

        ErrorTypeEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value == null ? "XXX" : String.valueOf(value);
        }
    }

    @SerializedName("errorType")
    private ErrorTypeEnum errorType = null;

    /**
     * The uppercase JSON key UUID maps to the lowercase uuid field.
     */
    @SerializedName("UUID")
    private String uuid = null;

    /**
     * Unlike the fields above, these carry no SerializedName and are left out of equals, hashCode
     * and toString.
     */
    private Boolean enabled = null;
    private String details = null;

    //region Setter/Getter
    public CodeEnum getCode() {
        return code;
    }

    public ErrorTypeEnum getErrorType() {
        return errorType;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public String getText() {
        return text;
    }

    public void setCode(CodeEnum code) {
        this.code = code;
    }

    public void setErrorType(ErrorTypeEnum errorType) {
        this.errorType = errorType;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    //endregion


    @Override
    public boolean equals(Object obj) {
        // Two errors are equal only when code, layer, message, text, errorType and uuid all match
        // under Objects.equals, where two nulls count as equal; enabled and details are ignored.
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        ErrorObj errObj = (ErrorObj) obj;
        // The chain of negated checks yields false as soon as any pair differs, and true only when
        // none does.
        return (!Objects.equals(code,errObj.code)) ||
                (!Objects.equals(layer,errObj.layer)) ||
                (!Objects.equals(message,errObj.message)) ||
                (!Objects.equals(text,errObj.text)) ||
                (!Objects.equals(errorType,errObj.errorType)) ||
                (!Objects.equals(uuid,errObj.uuid)) ? false : true;

    }
    @Override
    public int hashCode() {
        // This hashes only four of the six fields that equals compares. The contract still holds,
        // because equal objects always share these four values. Two errors differing only in uuid
        // are unequal, but they may hash alike.
        return Objects.hash(code,layer,message,text);
    }

    /**
     * Prints null as the word null and indents every line after the first by four spaces, so a
     * multi-line value stays nested inside the toString block; for example, "a\nb" becomes "a\n
     * b".
     */
    private String formatValue(Object o){
        if (o == null){
            return "null";
        }
        return o.toString().replace("\n","\n    ");
    }

    @Override
    public String toString() {

        // Emits one line per field in the order code, layer, message, text, errorType, UUID, with
        // each enum shown through its own toString, for example "    code: 404404".
        StringBuilder sb = new StringBuilder();
        sb.append("class ErrorObj {\n");
        sb.append("    code: ").append(formatValue(code)).append("\n");
        sb.append("    layer: ").append(formatValue(layer)).append("\n");
        sb.append("    message: ").append(formatValue(message)).append("\n");
        sb.append("    text: ").append(formatValue(text)).append("\n");
        sb.append("    errorType: ").append(formatValue(errorType)).append("\n");
        sb.append("    UUID: ").append(formatValue(uuid)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
