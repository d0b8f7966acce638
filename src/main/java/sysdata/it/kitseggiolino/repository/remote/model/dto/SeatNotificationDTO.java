/*
 * Holds a seat notification that Gson reads from JSON, mapping the datetime, description, title,
 * type and userFullName keys onto fields; getters exist for four of them.
 */
package sysdata.it.kitseggiolino.repository.remote.model.dto;

import com.google.gson.annotations.SerializedName;

public class SeatNotificationDTO {
    /**
     * A boxed Long, so a missing datetime key stays null rather than becoming zero.
     */
    @SerializedName("datetime")
    private Long dateTime = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("type")
    private String type = null;

    @SerializedName("userFullName")
    private String userFullName = null;

    public Long getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
