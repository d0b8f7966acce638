/*
 * Gson-mapped app entry with a source string under key s and an enabled flag under key n, nested
 * in MqttLogModel under key app.
 */
package sysdata.it.kitseggiolino.repository.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model containing Application informations.
 */
public class App {

    @SerializedName("s")
    private String source;

    @SerializedName("n")
    private boolean enabled;

    public App(String source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
    }

    public String getSource() {
        return source;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
