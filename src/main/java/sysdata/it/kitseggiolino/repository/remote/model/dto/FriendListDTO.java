package sysdata.it.kitseggiolino.repository.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sysdata.it.kitseggiolino.repository.remote.model.FriendWs;

/**
 * The user's friends (emergency contacts); also the body of the update-friends request.
 */
public class FriendListDTO {

    @SerializedName("friends")
    private List<FriendWs> friends = null;

    /**
     * Sets the list and returns this DTO, so it can be built in one expression.
     */
    public FriendListDTO friends(List<FriendWs> friends) {
        this.friends = friends;
        return this;
    }

    public List<FriendWs> getFriends() {
        return friends;
    }

    public FriendListDTO setFriends(List<FriendWs> friends) {
        this.friends = friends;
        return this;
    }
}
