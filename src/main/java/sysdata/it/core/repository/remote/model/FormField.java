/*
 * Describes one server form field as Gson reads it, with display and validation hints and a value
 * that the screen can overwrite through setValue, the only setter, before the form is sent back.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One field of a server form. Its type names the input kind; a TIMESTAMP value is a number.
 */
public class FormField {

    /**
     * Each constant is read from the identical JSON string; a type string with no matching
     * constant leaves type null.
     */
    public enum TypeEnum {
        @SerializedName("STRING")
        STRING,
        @SerializedName("PASSWORD")
        PASSWORD,
        @SerializedName("CONFIRM_PASSWORD")
        CONFIRM_PASSWORD,
        @SerializedName("OLD_PASSWORD")
        OLD_PASSWORD,
        @SerializedName("PHONE")
        PHONE,
        @SerializedName("EMAIL")
        EMAIL,
        @SerializedName("PRIVACY")
        PRIVACY,
        @SerializedName("TYPE_SELECT_ITEM")
        TYPE_SELECT_ITEM,
        @SerializedName("TIMESTAMP")
        TIMESTAMP,
        @SerializedName("INTEGER")
        INTEGER,
        @SerializedName("LONG")
        LONG,
        @SerializedName("CHECKBOX")
        CHECKBOX,
        @SerializedName("LANGUAGE")
        LANGUAGE,
        @SerializedName("UUID")
        UUID
    }

    @SerializedName("key")
    private String key;

    @SerializedName("type")
    private TypeEnum type;

    @SerializedName("label")
    private String label;

    /**
     * A missing key leaves required and editable false, the boolean default.
     */
    @SerializedName("required")
    private boolean required;

    @SerializedName("editable")
    private boolean editable;

    @SerializedName("tooltip")
    private String tooltip;

    /**
     * The pattern is kept as the server sends it; nothing in this class applies it.
     */
    @SerializedName("pattern")
    private String pattern;

    @SerializedName("category")
    private String category;

    /**
     * Declared as Object so any JSON value fits, but Gson reads a bare JSON number here as a
     * Double, so a TIMESTAMP or INTEGER value of 5 arrives as 5.0.
     */
    @SerializedName("value")
    private Object value;

    /**
     * Null when the reply has no options key.
     */
    @SerializedName("options")
    private List<String> options;

    public String getKey() {
        return key;
    }

    public TypeEnum getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getPattern() {
        return pattern;
    }

    public String getCategory() {
        return category;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Any type is accepted, with no check against the field's type.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public List<String> getOptions() {
        return options;
    }
}
