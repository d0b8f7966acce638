/*
 * Body that updates a seat kit's activation status and its localization and notification switches;
 * the values are fixed at construction and serialized by Gson.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PutSeatKitsRequest {

    @SerializedName("activationStatus")
    private String activationStatus;
    /**
     * The boxed Boolean allows null; by default Gson omits null fields when serializing, so a null
     * flag is left out of the JSON rather than sent as false.
     */
    @SerializedName("isLocalizationActivated")
    private Boolean localizationActivated;
    @SerializedName("isNotificationActivated")
    private Boolean notificationActivated;

    public PutSeatKitsRequest(String activationStatus, Boolean localizationActivated, Boolean notificationActivated) {
        this.activationStatus = activationStatus;
        this.localizationActivated = localizationActivated;
        this.notificationActivated = notificationActivated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PutSeatKitsRequest that = (PutSeatKitsRequest) o;
        // All three fields count, each compared null-tolerantly, and hashCode uses the same three,
        // so the two stay consistent.
        return Objects.equals(activationStatus, that.activationStatus) &&
                Objects.equals(localizationActivated, that.localizationActivated) &&
                Objects.equals(notificationActivated, that.notificationActivated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(activationStatus, localizationActivated, notificationActivated);
    }
}
