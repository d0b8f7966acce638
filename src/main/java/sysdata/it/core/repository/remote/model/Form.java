/*
 * Gson model of a server-described form. Its field list keeps the server's order and is null, not
 * empty, when the reply has no fields key.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A form the server describes: title, description and its fields.
 */
public class Form {
    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("fields")
    private List<FormField> fields;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<FormField> getFields() {
        return fields;
    }
}
