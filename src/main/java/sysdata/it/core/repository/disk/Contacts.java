/*
 * Gson model that holds the policy and report strings read from the configuration's contacts keys.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

public class Contacts {

    @SerializedName("POLICY")
    private String policy;
    @SerializedName("REPORT")
    private String report;

}
