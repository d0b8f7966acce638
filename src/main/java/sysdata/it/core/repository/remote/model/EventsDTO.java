package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Events of a kit, split into the user's own and those of the other users of the kit.
 */
public class EventsDTO<T> {
    @SerializedName("ownEvents")
    private List<T> ownEvents;

    @SerializedName("otherEvents")
    private List<T> otherEvents;

    public List<T> getOwnEvents() {
        return ownEvents;
    }

    public List<T> getOtherEvents() {
        return otherEvents;
    }
}
