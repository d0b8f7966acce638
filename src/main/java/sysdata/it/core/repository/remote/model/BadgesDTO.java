/*
 * Gson fills the two counters from the matching reply keys; a missing key leaves 0, the int
 * default. They match the badge values that LocalStorage keeps.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Counters shown on the delegates menu entries.
 */
public class BadgesDTO {
    @SerializedName("manageDelegatesBadgeValue")
    private int manageDelegatesBadgeValue;

    @SerializedName("delegationsReceivedBadgeValue")
    private int delegationsReceivedBadgeValue;

    public int getManageDelegatesBadgeValue() {
        return manageDelegatesBadgeValue;
    }

    public int getDelegationsReceivedBadgeValue() {
        return delegationsReceivedBadgeValue;
    }
}
