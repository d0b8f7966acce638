package sysdata.it.core.repository.remote.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every backend reply: the payload travels under "bdy".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JF4UResponse<T> {
    @SerializedName("bdy")
    private T bdy;

    public T getBdy() {
        return bdy;
    }
}
