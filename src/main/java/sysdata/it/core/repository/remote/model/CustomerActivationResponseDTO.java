package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-populated response listing phone numbers; getPhones returns the deserialized list, or null
 * when the key is absent.
 */
public class CustomerActivationResponseDTO {
    @SerializedName("phones")
    private List<String> phones;

    public List<String> getPhones(){
        return phones;
    }
}
