/*
 * Wraps the friends array of a response as a list of FriendWs delegates, with value equality over
 * that list.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class FriendListResponse {
    @SerializedName("friends")
    private List<FriendWs> friends = null;

    /**
     * Delegates abilitati al seggiolino
     *
     * @return friends
     */
    public List<FriendWs> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendWs> friends) {
        this.friends = friends;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FriendListResponse friendListResponse = (FriendListResponse) o;
        // Objects.equals treats two null lists as equal and otherwise delegates to List.equals,
        // which compares element by element using FriendWs.equals.
        return Objects.equals(this.friends, friendListResponse.friends);
    }

    @Override
    public int hashCode() {
        // 527 is 17 × 31; a null list hashes to 527, and otherwise the list hash is added to it,
        // which keeps hashCode consistent with equals.
        return 527 + (friends == null ? 0 : friends.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FriendListResponse {\n");

        sb.append("  friends: ").append(friends).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
