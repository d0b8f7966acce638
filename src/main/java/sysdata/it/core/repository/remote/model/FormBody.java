/*
 * Builds the body sent back for a form, one KeyValue per filled-in field.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Submitted form: the filled-in fields as key/value pairs.
 */
public class FormBody {
    @SerializedName("fields")
    private List<KeyValue> fields = new ArrayList<>();

    /**
     * Replaces the list itself, so later addField calls write into the caller's list, which must
     * allow adding.
     */
    public void setKeyValues(List<KeyValue> fields) {
        this.fields = fields;
    }

    public void addField(KeyValue field) {
        fields.add(field);
    }
}
