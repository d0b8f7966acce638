/*
 * Reply to a login, filled by Gson and read through getters only: the user's id, name, surname,
 * language and client flag.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("userId")
    private Integer userId;

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    /**
     * Boxed Boolean, so it is null when the reply has no "client" key.
     */
    @SerializedName("client")
    private Boolean client;

    @SerializedName("language")
    private String language;

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public Boolean getClient() {
        return client;
    }

    public String getLanguage() {
        return language;
    }
}
